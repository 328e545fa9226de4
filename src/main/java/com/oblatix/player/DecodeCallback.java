package com.oblatix.player;

/**
 * Keeps the player that created it, for the native decode callback.
 */
class DecodeCallback implements org.MediaPlayer.PlayM4.a_2.a_3 {

    DecodeCallback(StreamPlayer streamplayer) {
        owner = streamplayer;
    }

    final StreamPlayer owner;
}
