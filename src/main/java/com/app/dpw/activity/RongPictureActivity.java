/*
 * Shows the picture at extra:url through ImageLoaderHelper in a PhotoView with a PhotoViewAttacher
 * for zooming, and hands touches on the layout to PictureTouchListener. The save button asks the
 * shared ImageLoader for the same url with a PictureSaveListener, which delivers the bitmap
 * asynchronously. The saving dialog is created lazily and reused, and the handler and savedPath
 * are shared with the helper classes.
 */
package com.app.dpw.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.widget.LoadingDialog;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ImageLoaderHelper;
import com.app.library.widget.photoview.PhotoView;
import com.app.library.widget.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;

/** One picture (extra:url), full size; "保存" saves it into the phone's gallery. A touch resets the zoom. */
public class RongPictureActivity extends BaseActivity implements View.OnClickListener {
    PictureHandler handler;
    /**
     * volatile makes a write from one thread visible to the others without locking.
     */
    volatile String savedPath;
    PhotoViewAttacher zoomHelper;
    private Dialog savingDialog;
    private String url;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_picture_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.picture).setRightText(R.string.picture_save).setRightClickListener(this);
        PhotoView picture = (PhotoView) findViewById(R.id.picture_iv);
        zoomHelper = new PhotoViewAttacher(picture);
        findViewById(R.id.picture_layout).setOnTouchListener(new PictureTouchListener(this));
        handler = new PictureHandler(this);
        // Kept in a field so that saving loads the same url that was displayed.
        url = getIntent().getStringExtra("extra:url");
        new ImageLoaderHelper(this).display(url, picture, null, true, true);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // The image is requested again and delivered to the listener instead of being read back
        // from the view.
        ImageLoader.getInstance().loadImage(url, new PictureSaveListener(this, false));
    }

    /**
     * The dialog is built on the first call and reused afterwards, so context matters only that
     * first time.
     */
    void showSavingDialog(Context context) {
        if (savingDialog == null) {
            savingDialog = new LoadingDialog(context);
        }
        savingDialog.show();
    }

    /**
     * Safe to call before any show: nothing happens if the dialog was never created or is already
     * hidden.
     */
    void dismissSavingDialog(Context context) {
        if (savingDialog != null && savingDialog.isShowing()) {
            savingDialog.dismiss();
        }
    }
}
