package com.oblatix.player;

/**
 * Keeps the player that created it, for the native error callback.
 */
class ErrorCallback implements org.MediaPlayer.PlayM4.a_2.b_2 {

    ErrorCallback(StreamPlayer streamplayer) {
        owner = streamplayer;
    }

    final StreamPlayer owner;
}
