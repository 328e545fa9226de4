/*
 * Shows the promotion QR screen with a membership label. newInstance stores the bean in the
 * fragment arguments. onCreateContentView reads the bean back and builds the image options, and
 * initViews finds the views. initData sets the label from the bean and sends a PromotionQRCodeApi
 * request whose listener receives this fragment. The callback given to newInstance goes into a
 * static field, not into the arguments.
 */
package com.app.dpw.city.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.PromotionQRCodeApi;
import com.app.dpw.bean.MyIndexBean;
import com.app.dpw.city.activity.CItyPromotionActivity;
import com.app.library.activity.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class CityPromotionQRCodeFragment extends BaseFragment {
    ImageView qrImageView;
    DisplayImageOptions imageOptions;
    private PromotionQRCodeApi loader;
    private MyIndexBean indexBean;
    private TextView authTypeView;
    TextView noticeOne;
    TextView noticeTwo;
    static CItyPromotionActivity.Callback callback;

    public static CityPromotionQRCodeFragment newInstance(
            MyIndexBean pIndexBean, CItyPromotionActivity.Callback pCallback) {
        // Static, so every instance shares it, and each newInstance call replaces it for all of
        // them.
        callback = pCallback;
        CityPromotionQRCodeFragment fragment = new CityPromotionQRCodeFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra:bean", pIndexBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, String tag) {
        Bundle args = getArguments();
        // With no arguments, indexBean stays null and initData skips the label.
        if (args != null) {
            indexBean = args.getParcelable("extra:bean");
        }

        // The same placeholder drawable covers loading, failure and an empty URI.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.phone_call_log_detail_bg)
                .showImageOnFail(R.drawable.phone_call_log_detail_bg)
                .showImageForEmptyUri(R.drawable.phone_call_log_detail_bg).build();
        return inflater.inflate(R.layout.my_promotion_qr_code_frament,
                container, false);
    }

    @Override
    protected void initViews() {
        qrImageView = (ImageView) findViewById(R.id.qr_iv);
        noticeOne = (TextView) findViewById(R.id.notice_one);
        noticeTwo = (TextView) findViewById(R.id.notice_two);
        authTypeView = (TextView) findViewById(R.id.auth_type);
    }

    @Override
    protected void initData() {
        if (indexBean != null) {
            // vip "0" picks one of two labels depending on whether auth is "1". vip "1" and "2"
            // each get their own label, and any other vip value leaves the label text as inflated.
            if (indexBean.vip.equals("0")) {
                if (indexBean.auth.equals("1")) {
                    authTypeView.setText("\u771f\u540d\u7528\u6237");
                } else {
                    authTypeView.setText("\u666e\u901a\u7528\u6237");
                }

            } else if (indexBean.vip.equals("1")) {
                authTypeView.setText("VIP\u7528\u6237");
            } else if (indexBean.vip.equals("2")) {
                authTypeView.setText("\u8d85\u7ea7VIP");
            }
        }
        // The request is sent whether or not a bean was supplied.
        loader = new PromotionQRCodeApi(new PromotionQRCodeListener(this));
        loader.request();
    }

}
