package com.oblatix.stream;

/**
 * Receives a stream from a StreamClient, on the client's reading thread: the header first, then
 * the data blocks.
 */
public interface StreamClientListener {
    void onHeader(StreamClient client, byte[] header, int length);

    void onData(StreamClient client, byte[] data, int length);
}
