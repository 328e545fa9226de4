package com.oblatix.player;

/**
 * Tells the info listener, if any, of an event; posted to the player's handler.
 */
class InfoNotifier implements Runnable {

    InfoNotifier(StreamPlayer player, StreamPlayer.PlayerInfoCode code) {
        owner = player;
        this.code = code;
    }

    @Override
    public void run() {
        if (owner.infoListener != null) {
            owner.infoListener.onInfo(owner, code);
        }
    }

    final StreamPlayer owner;
    final StreamPlayer.PlayerInfoCode code;
}
