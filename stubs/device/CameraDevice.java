// Stand-in for a camera device that streams video (a device can't be had here and is not rebuilt).
// A tiny TCP server on 127.0.0.1: for each connection it reads one request line
// "MODE serial channel start end token" from com.oblatix.stream.StreamClient, then sends blocks of
// [type byte][length int][payload]: a header (type 1) and a frame (type 2) every 40 ms, each frame
// holding width, height and the device's time in ms (from "start", yyyyMMdd'T'HHmmss, when given,
// else the clock). A TALK request only takes what the phone sends. A silent device never answers.
package device;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CameraDevice implements Closeable {

    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;

    /** Every request line received, oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Connections still open. */
    public final AtomicInteger openConnections = new AtomicInteger();
    private final ServerSocket server;
    private final boolean silent;

    /** Listens on port, or on a free port for 0. */
    public CameraDevice(boolean answers, int port) throws IOException {
        silent = !answers;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(new Runnable() {
            public void run() {
                accept();
            }
        }, "camera-device");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        serve(s);
                    }
                }, "camera-device-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        openConnections.incrementAndGet();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String line = in.readLine();
            if (line == null) {
                return;
            }
            requests.add(line);
            String[] f = line.split(" ");
            if (silent || f[0].equals("TALK")) {
                while (in.read() != -1) {
                }
                return;
            }
            long time = System.currentTimeMillis();
            if (f.length > 3 && !f[3].equals("-")) {
                try {
                    time = new SimpleDateFormat("yyyyMMdd'T'HHmmss").parse(f[3]).getTime();
                } catch (ParseException e) {
                    // not a time: the clock's time stays
                }
            }
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            byte[] header = new byte[40];
            System.arraycopy("CAMDEV01".getBytes("UTF-8"), 0, header, 0, 8);
            send(out, 1, header);
            byte[] frame = new byte[1024];
            while (!s.isClosed()) {
                ByteBuffer.wrap(frame).putInt(WIDTH).putInt(HEIGHT).putLong(time);
                send(out, 2, frame);
                time += 40;
                Thread.sleep(40);
            }
        } catch (IOException e) {
            // the phone went away
        } catch (InterruptedException e) {
            // stopped
        } finally {
            openConnections.decrementAndGet();
            try {
                s.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    private static void send(DataOutputStream out, int type, byte[] data) throws IOException {
        out.writeByte(type);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }
}
