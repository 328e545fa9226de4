package com.oblatix.stream;

import java.util.LinkedList;

/**
 * Keeps the stream tokens from the cloud; the streams that StreamClients open take them in turn.
 */
public class StreamManager {
    private static final StreamManager instance = new StreamManager();
    private final LinkedList<String> tokens = new LinkedList<String>();

    public static StreamManager getInstance() {
        return instance;
    }

    public synchronized int getLeftTokenCount() {
        return tokens.size();
    }

    public synchronized void setTokens(String[] t) {
        tokens.clear();
        for (String token : t) {
            tokens.add(token);
        }
    }

    /** Returns null when there is none. */
    synchronized String nextToken() {
        String token = tokens.poll();
        if (token != null) {
            tokens.add(token);
        }
        return token;
    }
}
