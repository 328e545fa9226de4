/*
 * Signals a player operation that cannot be done, carrying only a message.
 */
package com.videogo.exception;

/**
 * 播放器操作失败
 */
public class PlayerOperationException extends Exception {
    public PlayerOperationException(String message) {
        super(message);
    }
}
