/*
 * Robolectric tests for ListUtils.isEmpty on null, empty and one-item lists, and for where
 * PhotoSaveUtils.saveBitmap writes its file and in which image format, read back by decoding only
 * the saved file's header.
 */
package com.app.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void listIsEmptyWhenNullOrWithoutItems() {
        assertTrue(ListUtils.isEmpty(null));
        assertTrue(ListUtils.isEmpty(new ArrayList<String>()));
        assertFalse(ListUtils.isEmpty(Collections.singletonList("a")));
    }

    @Test
    public void saveBitmapPicksTheFolderAndTheFormat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        // With a null folder the file lands in the app's cache directory, and this call, a .png
        // name with quality 0, yields PNG data.
        String png = PhotoSaveUtils.saveBitmap(app, bitmap, 0, null, "pic.png", true);
        assertEquals(new File(app.getCacheDir(), "pic.png").getAbsolutePath(), png);
        assertEquals("image/png", mimeType(png));

        File dir = new File(app.getFilesDir(), "upload");
        // With a folder path the file goes there instead, and a .jpg name with quality 90 yields
        // JPEG data.
        String jpg = PhotoSaveUtils.saveBitmap(app, bitmap, 90, dir.getPath(), "pic.jpg", true);
        assertEquals(new File(dir, "pic.jpg").getAbsolutePath(), jpg);
        assertEquals("image/jpeg", mimeType(jpg));
    }

    /**
     * Reads the image type without loading pixels: inJustDecodeBounds makes the decode fill only
     * the options, and the finally block closes the stream even if decoding throws.
     */
    private static String mimeType(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(path);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        return options.outMimeType;
    }
}
