package com.app.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to files: for upload (saveBitmap) or into the phone's picture gallery.
 */
public final class PhotoSaveUtils {

    private PhotoSaveUtils() {
    }

    /**
     * Saves the bitmap as fileName (PNG for a ".png" name, else JPEG at the given quality) in
     * dirPath, or, without one, in the app's cache folder (inCache) or its pictures folder.
     *
     * @return the file's path, or null when it could not be written
     */
    public static String saveBitmap(Context context, Bitmap bitmap, int quality, String dirPath,
            String fileName, boolean inCache) {
        File dir;
        if (dirPath != null) {
            dir = new File(dirPath);
        } else if (inCache) {
            dir = context.getCacheDir();
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        return write(bitmap, quality, new File(dir, fileName));
    }

    /**
     * Saves the bitmap as a JPEG in the shared pictures folder and has the media scanner add it.
     *
     * @return the file's path, or null when it could not be written
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = write(bitmap, 100, new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[] {path}, null, null);
        }
        return path;
    }

    private static String write(Bitmap bitmap, int quality, File file) {
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
