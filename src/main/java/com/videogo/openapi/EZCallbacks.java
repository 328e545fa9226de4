/*
 * Groups two empty marker interfaces for event and data callbacks.
 */
package com.videogo.openapi;

public class EZCallbacks {

    public interface EZEventCallback {
    }

    public interface EZDataCallback {
    }
}
