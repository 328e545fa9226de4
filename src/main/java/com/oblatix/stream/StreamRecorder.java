package com.oblatix.stream;

/**
 * Records a stream as it arrives; stop() ends the recording.
 */
public interface StreamRecorder {
    void stop();
}
