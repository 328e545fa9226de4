package com.app.dpw.city.fragment;

import com.app.dpw.api.PromotionQRCodeApi;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Class: PromotionQRCodeListener
 * Description:  推广二维码回调
 */
class PromotionQRCodeListener implements PromotionQRCodeApi.PromotionQRCodeCallback {
    final CityPromotionQRCodeFragment fragment;
    PromotionQRCodeListener(CityPromotionQRCodeFragment fragment){
        this.fragment = fragment;
    }
    /**
     * The static callback, when set, receives the share URL before the URL is passed to the image loader with
     * the QR image view.
     */
    @Override
    public void onSuccess(String shareUrl, List<String> results) {
        if (CityPromotionQRCodeFragment.callback != null) {
            CityPromotionQRCodeFragment.callback.onQRCodeLoaded(shareUrl);
        }
        ImageLoader.getInstance().displayImage(shareUrl, fragment.qrImageView, fragment.imageOptions);
        if (!ListUtils.isEmpty(results)) {
            String one = results.get(0);
            // The first notice loses its first and last character, and the second, where there is
            // one, only its first. Example: "[abc]" gives "abc" and "abc]".
            fragment.noticeOne.setText(one.substring(1, one.length()-1));
            if (results.size() > 1) {
                String two = results.get(1);
                fragment.noticeTwo.setText(two.substring(1, two.length()));
            }
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
