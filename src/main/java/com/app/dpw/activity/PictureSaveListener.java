/*
 * Image-loader listener for RongPictureActivity that saves or sends a loaded picture. On
 * completion with a bitmap, it posts message 1 to show the saving dialog and starts a
 * PictureSaveRunnable on a new thread. On failure, or when the bitmap is null, it posts message 0
 * with a failure toast. All UI work goes through activity.handler, so it runs on that handler's
 * thread rather than the loader's.
 */
package com.app.dpw.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PictureSaveListener implements ImageLoadingListener {

    final RongPictureActivity activity;
    /**
     * True when the picture is being sent rather than saved; here and in PictureSaveRunnable it
     * only changes the toast text.
     */
    final boolean isSend;

    PictureSaveListener(RongPictureActivity activity, boolean isSend) {
        this.activity = activity;
        this.isSend = isSend;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Both branches post code 0 and differ only in wording: send failure versus save failure.
        if (isSend) {
            Message message = activity.handler.obtainMessage();
            message.what = 0;
            message.obj = "发送失败";
            activity.handler.sendMessage(message);
        } else {
            Message message = activity.handler.obtainMessage();
            message.what = 0;
            message.obj = "图片保存失败";
            activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (null != loadedImage) {
            Message message = activity.handler.obtainMessage();
            message.what = 1;
            activity.handler.sendMessage(message);

            // Saving runs on its own thread; when done, the runnable posts message 2 to close the
            // dialog and a result toast.
            Thread thread = new Thread(new PictureSaveRunnable(this, loadedImage));
            thread.start();
        } else {
            // A null bitmap is treated as a load failure, with a null FailReason, which
            // onLoadingFailed does not read.
            onLoadingFailed(imageUri, view, null);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
