/*
 * Appends the first length bytes of each chunk of converter output to the player's buffered file
 * stream; when no stream is open, the chunk is dropped.
 */
package com.oblatix.player;

import java.io.IOException;

/**
 * Writes what the stream converter puts out to the recording's file.
 */
class ConvertDataCallback implements com.hik.streamconvert.StreamConvertCB.OutputDataCB {

    ConvertDataCallback(StreamPlayer player) {
        owner = player;
    }

    @Override
    public void onOutputData(byte[] data, int length, Object user) {
        try {
            if (owner.bufferedFileStream != null) {
                owner.bufferedFileStream.write(data, 0, length);
            }
        } catch (IOException e) {
            // The IOException is printed and swallowed here, so it does not propagate into the
            // converter.
            e.printStackTrace();
        }
    }

    final StreamPlayer owner;
}
