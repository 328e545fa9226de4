package com.oblatix.stream;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The thread whose looper runs the players' messages.
 */
public class HandlerHost {
    private final HandlerThread thread;

    HandlerHost() {
        thread = new HandlerThread("stream-player");
        thread.start();
    }

    public Looper getLooper() {
        return thread.getLooper();
    }
}
