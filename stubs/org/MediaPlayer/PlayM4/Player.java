// Stand-in for the native video decoder org.MediaPlayer.PlayM4.Player (a vendor library with native
// code that can't be had here). It decodes only the plain frames of the camera stand-in
// (stubs/device/CameraDevice): each frame starts with width and height (ints) and the device's
// time in ms (long). It keeps the last frame's size and time, shows nothing, and draws a captured
// picture as a solid grey JPEG of the frame's size.
package org.MediaPlayer.PlayM4;

import android.view.SurfaceHolder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * In this stub, setStreamOpenMode, setHardDecode, setVideoWindow, setDisplayRegion and playSound
 * only check that the port exists and ignore their mode, window, region and holder arguments, and
 * stopSound does nothing. The native player library applies these settings to decoding, display
 * and sound output.
 */
public class Player {

    public static class MPInteger {
        public int value;
    }

    public static class MPRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    private static class Port {
        byte[] header;
        boolean playing;
        boolean paused;
        int width;
        int height;
        long frameTime = -1;
        PlayerCallBack.PlayerDisplayCB displayCB;
    }

    private static final Player INSTANCE = new Player();
    private final Map<Integer, Port> ports = new HashMap<Integer, Port>();
    private int nextPort;

    public static Player getInstance() {
        return INSTANCE;
    }

    public synchronized int getPort() {
        ports.put(nextPort, new Port());
        return nextPort++;
    }

    public synchronized boolean freePort(int port) {
        return ports.remove(port) != null;
    }

    public synchronized boolean setStreamOpenMode(int port, int mode) {
        return ports.containsKey(port);
    }

    public synchronized boolean openStream(int port, byte[] header, int length, int bufferSize) {
        Port p = ports.get(port);
        if (p == null || header == null || length <= 0) {
            return false;
        }
        p.header = new byte[length];
        System.arraycopy(header, 0, p.header, 0, length);
        return true;
    }

    public synchronized boolean closeStream(int port) {
        Port p = ports.get(port);
        if (p == null) {
            return false;
        }
        p.header = null;
        return true;
    }

    public synchronized boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB cb) {
        Port p = ports.get(port);
        if (p == null) {
            return false;
        }
        p.displayCB = cb;
        return true;
    }

    public synchronized boolean setHardDecode(int port, int mode) {
        return ports.containsKey(port);
    }

    public synchronized boolean play(int port, SurfaceHolder holder) {
        Port p = ports.get(port);
        if (p == null || p.header == null) {
            return false;
        }
        p.playing = true;
        return true;
    }

    public synchronized boolean stop(int port) {
        Port p = ports.get(port);
        if (p == null) {
            return false;
        }
        p.playing = false;
        return true;
    }

    public synchronized boolean pause(int port, int pause) {
        Port p = ports.get(port);
        if (p == null) {
            return false;
        }
        p.paused = pause != 0;
        return true;
    }

    /** Takes one frame; a paused or stopped port drops it. */
    public boolean inputData(int port, byte[] data, int length) {
        PlayerCallBack.PlayerDisplayCB cb;
        Port p;
        synchronized (this) {
            p = ports.get(port);
            if (p == null || !p.playing || p.paused || length < 16) {
                return false;
            }
            ByteBuffer frame = ByteBuffer.wrap(data, 0, length);
            p.width = frame.getInt();
            p.height = frame.getInt();
            p.frameTime = frame.getLong();
            cb = p.displayCB;
        }
        if (cb != null) {
            cb.onDisplay(port, p.width, p.height);
        }
        return true;
    }

    public synchronized boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return ports.containsKey(port);
    }

    public synchronized boolean setDisplayRegion(int port, int region, MPRect rect, SurfaceHolder holder, int enable) {
        return ports.containsKey(port);
    }

    public synchronized boolean getJPEG(int port, byte[] buffer, int bufferSize, MPInteger jpegSize) {
        Port p = ports.get(port);
        if (p == null || p.frameTime < 0 || p.width <= 0 || p.height <= 0) {
            return false;
        }
        BufferedImage image = new BufferedImage(p.width, p.height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < p.height; y++) {
            for (int x = 0; x < p.width; x++) {
                image.setRGB(x, y, 0x808080);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            return false;
        }
        if (out.size() > bufferSize) {
            return false;
        }
        System.arraycopy(out.toByteArray(), 0, buffer, 0, out.size());
        jpegSize.value = out.size();
        return true;
    }

    /** The time of the last frame shown. */
    public synchronized boolean getSystemTime(int port, MPSystemTime time) {
        Port p = ports.get(port);
        if (p == null || p.frameTime < 0) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(p.frameTime);
        time.year = c.get(Calendar.YEAR);
        time.month = c.get(Calendar.MONTH) + 1;
        time.day = c.get(Calendar.DAY_OF_MONTH);
        time.hour = c.get(Calendar.HOUR_OF_DAY);
        time.min = c.get(Calendar.MINUTE);
        time.sec = c.get(Calendar.SECOND);
        time.ms = c.get(Calendar.MILLISECOND);
        return true;
    }

    public synchronized boolean playSound(int port) {
        return ports.containsKey(port);
    }

    public synchronized boolean stopSound() {
        return true;
    }
}
