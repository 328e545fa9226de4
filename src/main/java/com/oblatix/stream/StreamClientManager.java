/*
 * Holds a lazily made single instance whose HandlerHost, and so its thread, starts once along with
 * the manager. Clients made here carry either a config or a url, never both. destroyClient only
 * closes the client's socket.
 */
package com.oblatix.stream;

/**
 * Makes and ends the stream clients of the players, which share one HandlerHost.
 */
public class StreamClientManager {
    private static StreamClientManager instance;
    private final HandlerHost handlerHost = new HandlerHost();

    public static synchronized StreamClientManager getInstance() {
        if (instance == null) {
            instance = new StreamClientManager();
        }
        return instance;
    }

    public HandlerHost getHandlerHost() {
        return handlerHost;
    }

    public StreamClient createClient(StreamConfig config) {
        return new StreamClient(config, null);
    }

    public StreamClient createUrlClient(String url) {
        return new StreamClient(null, url);
    }

    public void destroyClient(StreamClient client) {
        client.close();
    }
}
