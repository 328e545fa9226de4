/*
 * Receives each compressed image file and adds its absolute path to the fragment's pending
 * newPictures list. It logs the file size in whole kilobytes (1500 bytes logs as "1k") and the
 * image dimensions. It starts no upload itself.
 */
package com.app.dpw.oa.fragment;

import com.app.dpw.common.compress.CompressCallback;
import com.app.dpw.common.compress.ImageCompressor;
import com.app.library.utils.LogUtils;

import java.io.File;

class UploadPictureFileCallback implements CompressCallback {
    final UploadPictureFragment fragment;

    UploadPictureFileCallback(UploadPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileReady(File file) {
        fragment.newPictures.add(file.getAbsolutePath());

        LogUtils.log(fragment.getActivity().getClass(), file.length() / 1024 + "k");

        LogUtils.log(fragment.getActivity().getClass(), ImageCompressor.getInstance(fragment.getContext()).getImageSize(file.getPath())[0] + " * " + ImageCompressor.getInstance(fragment.getContext()).getImageSize(file.getPath())[1]);
    }
}
