/*
 * Holds the player that created it for the native decode callback.
 */
package com.oblatix.player;

class ErrorCallback implements org.MediaPlayer.PlayM4.PlayerCallBack.PlayerDecodeCB {

    ErrorCallback(StreamPlayer player) {
        owner = player;
    }

    final StreamPlayer owner;
}
