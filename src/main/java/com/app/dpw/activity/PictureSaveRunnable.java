/*
 * Background task that writes a loaded bitmap to the gallery through PhotoSaveUtils and stores the
 * returned path in activity.savedPath. It then posts message 2 to close the saving dialog and
 * message 0 with a success toast.
 */
package com.app.dpw.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.app.library.utils.PhotoSaveUtils;

class PictureSaveRunnable implements Runnable {

    final PictureSaveListener listener;

    final Bitmap bitmap;

    PictureSaveRunnable(PictureSaveListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // savedPath is written on this worker thread and read just below to build the save toast.
        listener.activity.savedPath = PhotoSaveUtils.saveImageToGallery(listener.activity, bitmap);

        // Messages are posted as 2 then 0, so the saving dialog is dismissed before the success
        // toast is handled.
        Message message = listener.activity.handler.obtainMessage();
        message.what = 2;
        listener.activity.handler.sendMessage(message);

        if (listener.isSend) {
            Message success = listener.activity.handler.obtainMessage();
            success.what = 0;
            success.obj = "发送成功";
            listener.activity.handler.sendMessage(success);
        } else {
            Message success = listener.activity.handler.obtainMessage();
            success.what = 0;
            // The save toast adds the path returned by saveImageToGallery after the fixed text.
            success.obj = "图片保存成功，路径：" + listener.activity.savedPath;
            listener.activity.handler.sendMessage(success);
        }
    }
}
