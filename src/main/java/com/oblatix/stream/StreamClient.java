package com.oblatix.stream;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * One stream over TCP: a start connects, sends one request line "MODE serial channel start end
 * token" and reads blocks of [type byte][length int][payload] on a thread of its own, handing the
 * header (type 1) and the data (type 2) to the listener. A device's live stream, its record
 * playback and voice talk go to the device's address (deviceIp, streamPort), a cloud record to
 * the record's stream server (serverIp, serverPort), a url to its host and port.
 * Start results: 0 started, 7 no stream token, 11 no connection (worth a retry).
 */
public class StreamClient {
    private StreamConfig config;
    private final String url;
    private StreamClientListener listener;
    private volatile Socket socket;
    private volatile int blocks = -1;

    StreamClient(StreamConfig config, String url) {
        this.config = config;
        this.url = url;
    }

    public void setListener(StreamClientListener l) {
        listener = l;
    }

    public int startPreview() {
        return open("PREVIEW", "-", "-");
    }

    /** Plays the device's records from startTime on; a null stopTime plays on to their end. */
    public int startPlayback(String startTime, String stopTime) {
        return open("PLAYBACK", startTime, stopTime != null ? stopTime : "-");
    }

    public int startCloudPlayback(PlaybackInfo info) {
        return open("CLOUD", info.startTime, info.stopTime);
    }

    /** Opens the talk channel to the device; the device sends nothing back on it. */
    public int startVoiceTalk() {
        return open("TALK", "-", "-");
    }

    public void stopPreview() {
        close();
    }

    public void stopPlayback() {
        close();
    }

    public void stopCloudPlayback() {
        close();
    }

    public void stopVoiceTalk() {
        close();
    }

    /** -1 with no stream open, else the number of blocks received. */
    public int getBufferState() {
        return blocks;
    }

    public int updateConfig(StreamConfig c) {
        config = c;
        return 0;
    }

    private synchronized int open(String mode, String start, String stop) {
        close();
        String host;
        int port;
        String serial;
        int channel = 0;
        String token = "-";
        int timeout = 10000;
        if (url != null) {
            URI uri = URI.create(url);
            host = uri.getHost();
            port = uri.getPort();
            serial = url;
        } else {
            StreamParam param = config.param;
            host = "CLOUD".equals(mode) ? param.serverIp : param.deviceIp;
            port = "CLOUD".equals(mode) ? param.serverPort : param.streamPort;
            serial = param.deviceSerial;
            channel = param.channelNo;
            if (config.timeout > 0) {
                timeout = config.timeout;
            }
            token = StreamManager.getInstance().nextToken();
            if (token == null) {
                return 7;
            }
        }
        final Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), timeout);
            OutputStream out = s.getOutputStream();
            out.write((mode + " " + serial + " " + channel + " " + start + " " + stop + " " + token + "\n").getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException e2) {
                // not open
            }
            return 11;
        }
        socket = s;
        blocks = 0;
        if (!"TALK".equals(mode)) {
            new Thread(new Runnable() {
                public void run() {
                    read(s);
                }
            }, "stream-client").start();
        }
        return 0;
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                int type = in.readUnsignedByte();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                // a stopped or reopened stream hands on nothing more
                if (s != socket) {
                    return;
                }
                blocks++;
                StreamClientListener l = listener;
                if (l != null && type == 1) {
                    l.onHeader(this, data, data.length);
                } else if (l != null) {
                    l.onData(this, data, data.length);
                }
            }
        } catch (IOException e) {
            // the stream ended or was closed
        }
    }

    synchronized void close() {
        Socket s = socket;
        socket = null;
        blocks = -1;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }
}
