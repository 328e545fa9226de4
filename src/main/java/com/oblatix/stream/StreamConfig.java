package com.oblatix.stream;

/**
 * What a StreamClient opens: a device's stream, with the open timeout in ms and the hash of the
 * hash of the stream's encryption key.
 */
public class StreamConfig {
    public StreamParam param;
    public int timeout;
    public String keyHash;
}
