// Stand-in for the native video decoder's callback interfaces (org.MediaPlayer.PlayM4, a vendor
// library with native code that can't be had here). Only what StreamPlayer uses.
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {

    /** Told the size of each frame the decoder shows. */
    public interface PlayerDisplayCB {
        void onDisplay(int port, int width, int height);
    }

    public interface PlayerDecodeCB {
    }
}
