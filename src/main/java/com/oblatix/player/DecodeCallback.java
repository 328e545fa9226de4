package com.oblatix.player;

/**
 * Keeps the player that created it, for the native display callback, which gives the video size.
 */
class DecodeCallback implements org.MediaPlayer.PlayM4.PlayerCallBack.PlayerDisplayCB {

    DecodeCallback(StreamPlayer player) {
        owner = player;
    }

    @Override
    public void onDisplay(int port, int width, int height) {
        owner.videoWidth = width;
        owner.videoHeight = height;
    }

    final StreamPlayer owner;
}
