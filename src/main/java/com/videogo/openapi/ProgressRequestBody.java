/*
 * Wraps the output stream of a multipart upload so that each write reports the running byte count
 * against the entity's content length to an optional listener.
 */
package com.videogo.openapi;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Request entity that reports upload progress while it is written.
 */
public class ProgressRequestBody extends org.apache.http.entity.mime.MultipartEntity {

    private final ProgressListener listener;

    public ProgressRequestBody(ProgressListener listener) {
        this.listener = listener;
    }

    public void writeTo(OutputStream output) throws IOException {
        // getContentLength is read once per writeTo call, so the total passed to the listener
        // stays fixed for the whole upload.
        super.writeTo(new ProgressOutputStream(output, getContentLength(), listener));
    }

    public interface ProgressListener {
         void onProgress(long hasWrittenLen, long totalLen);
    }


    public static class ProgressOutputStream extends FilterOutputStream {
        private final ProgressListener listener;

        private long totalLength;

        private long bytesWritten;

        public ProgressOutputStream(OutputStream delegate, long length, ProgressListener listener) {
            super(delegate);
            totalLength = length;
            this.listener = listener;
            bytesWritten = 0l;
        }

        /**
         * This override forwards the whole chunk to the wrapped stream in one call instead of
         * going through FilterOutputStream's per-byte default, so progress is reported once per
         * chunk.
         */
        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            out.write(buffer, offset, count);
            // The listener sees the running total after each chunk, so chunks of 4096 and 100
            // bytes report 4096 and then 4196.
            bytesWritten += count;
            if (listener != null){
                listener.onProgress(bytesWritten, totalLength);
            }
        }

        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            bytesWritten += 1;
            if (listener != null) {
                listener.onProgress(bytesWritten, totalLength);
            }
        }
    }
}
