// Stand-in for the native stream converter com.hik.streamconvert.StreamConvert (a vendor library
// with native code that can't be had here, which repackages a camera stream into a file format).
// It converts nothing: once started, it hands the stream's header and then each block it is given
// to the output callback unchanged.
package com.hik.streamconvert;

import java.util.HashMap;
import java.util.Map;

public class StreamConvert {

    private static class Session {
        byte[] header;
        boolean started;
        StreamConvertCB.OutputDataCB cb;
        Object user;
    }

    private static final StreamConvert INSTANCE = new StreamConvert();
    private final Map<Integer, Session> sessions = new HashMap<Integer, Session>();
    private int nextHandle;

    public static StreamConvert getInstance() {
        return INSTANCE;
    }

    /** Returns a handle, or -1 without a header. */
    public synchronized int Create(byte[] header, int length, int targetType) {
        if (header == null || length <= 0) {
            return -1;
        }
        Session s = new Session();
        s.header = new byte[length];
        System.arraycopy(header, 0, s.header, 0, length);
        sessions.put(nextHandle, s);
        return nextHandle++;
    }

    public synchronized boolean SetEncryptKey(int handle, int keyType, byte[] key, int keyBits) {
        return sessions.containsKey(handle);
    }

    public synchronized boolean RegisterOutputDataCB(int handle, StreamConvertCB.OutputDataCB cb, Object user) {
        Session s = sessions.get(handle);
        if (s == null) {
            return false;
        }
        s.cb = cb;
        s.user = user;
        return true;
    }

    public boolean Start(int handle, Object source, Object target) {
        Session s;
        synchronized (this) {
            s = sessions.get(handle);
            if (s == null || s.cb == null || s.started) {
                return false;
            }
            s.started = true;
        }
        s.cb.onOutputData(s.header, s.header.length, s.user);
        return true;
    }

    public boolean InputData(int handle, byte[] data, int length) {
        Session s;
        synchronized (this) {
            s = sessions.get(handle);
            if (s == null || !s.started) {
                return false;
            }
        }
        s.cb.onOutputData(data, length, s.user);
        return true;
    }

    public synchronized boolean Stop(int handle) {
        Session s = sessions.get(handle);
        if (s == null || !s.started) {
            return false;
        }
        s.started = false;
        return true;
    }

    public synchronized boolean Release(int handle) {
        return sessions.remove(handle) != null;
    }
}
