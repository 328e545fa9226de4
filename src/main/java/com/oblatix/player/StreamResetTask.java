package com.oblatix.player;

import com.oblatix.stream.StreamConfig;

/**
 * Gives the stream client the new config, then opens the stream again.
 */
class StreamResetTask implements Runnable {

    StreamResetTask(StreamPlayer player, StreamConfig config) {
        owner = player;
        this.config = config;
    }

    @Override
    public void run() {
        owner.resetStreamInfo(config);
        owner.retryOpen();
    }

    final StreamPlayer owner;
    final StreamConfig config;
}
