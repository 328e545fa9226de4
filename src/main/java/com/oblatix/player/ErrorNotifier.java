package com.oblatix.player;

/**
 * Tells the error listener, if any, of an error; posted to the player's handler.
 */
class ErrorNotifier implements Runnable {

    ErrorNotifier(StreamPlayer player, StreamPlayer.PlayerErrorCode code, int extra) {
        owner = player;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public void run() {
        owner.lock.lock();
        try {
            if (owner.errorListener != null) {
                owner.errorListener.onError(owner, code, extra);
            }
        } finally {
            owner.lock.unlock();
        }
    }

    final StreamPlayer owner;
    final StreamPlayer.PlayerErrorCode code;
    final int extra;
}
