/*
 * Runs StreamPlayer against a CameraDevice on the local host, with the stream tokens held by the
 * StreamManager singleton set by each test. Errors reach the test through the listener into a
 * blocking queue that the test polls with a timeout, and device.requests counts the requests the
 * device received. The tests check that no tokens means an invalid-token error and no request,
 * that a config with a zero timeout still opens one stream without error, and that a resume made
 * after the tokens were cleared reports the same error.
 */
package com.oblatix.player;

import static org.junit.Assert.*;

import com.oblatix.stream.StreamClientManager;
import com.oblatix.stream.StreamConfig;
import com.oblatix.stream.StreamManager;
import com.oblatix.stream.StreamParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import device.CameraDevice;

@RunWith(RobolectricTestRunner.class)
public class StreamPlayerTest {
    /**
     * A blocking queue because errors arrive on the player's threads; poll with a timeout waits
     * for them.
     */
    private final LinkedBlockingQueue<Object> errors = new LinkedBlockingQueue<Object>();

    @Test
    public void withoutStreamTokensNoStreamOpensAndTheTokenIsReported() throws Exception {
        CameraDevice device = new CameraDevice(true, 0);
        // The StreamManager singleton keeps its tokens across tests, so each test sets its own
        // before opening.
        StreamManager.getInstance().setTokens(new String[0]);
        StreamPlayer player = open(device);
        player.start();
        assertEquals(StreamPlayer.PlayerErrorCode.MEDIA_ERROR_INVALID_TOKEN, errors.poll(5, TimeUnit.SECONDS));
        assertEquals(0, device.requests.size());
        player.release();
        device.close();
    }

    @Test
    public void aConfigWithoutTimeoutKeepsTheOpenTimeout() throws Exception {
        CameraDevice device = new CameraDevice(true, 0);
        StreamManager.getInstance().setTokens(new String[]{"st.1"});
        StreamPlayer player = open(device);
        // Resetting with the open config returns 0, and the start that follows still opens exactly
        // one stream without an error within a second.
        assertEquals(0, player.resetStreamInfo(player.streamConfig)); // its timeout is 0
        player.start();
        assertNull(errors.poll(1, TimeUnit.SECONDS));
        assertEquals(1, device.requests.size());
        player.release();
        device.close();
    }

    @Test
    public void aResumeWhoseStreamFailsToOpenIsReported() throws Exception {
        CameraDevice device = new CameraDevice(true, 0);
        StreamManager.getInstance().setTokens(new String[]{"st.1"});
        StreamPlayer player = open(device);
        player.setPlaybackTime("20240501T080500", null);
        player.start();
        // Waits up to 5 s, in 50 steps of 100 ms, for play info to appear before pausing.
        for (int i = 0; i < 50 && player.getPlayInfo() == null; i++) {
            Thread.sleep(100);
        }
        player.pausePlayback();
        // The tokens are cleared between pause and resume, so the invalid-token error shows that
        // resume tries to open a stream again.
        StreamManager.getInstance().setTokens(new String[0]);
        player.resumePlayback();
        assertEquals(StreamPlayer.PlayerErrorCode.MEDIA_ERROR_INVALID_TOKEN, errors.poll(5, TimeUnit.SECONDS));
        player.release();
        device.close();
    }

    /**
     * The listener returns true for every error after queueing its code, and the config points at
     * the device's port on 127.0.0.1.
     */
    private StreamPlayer open(CameraDevice device) {
        StreamPlayer player = new StreamPlayer(StreamClientManager.getInstance());
        player.setErrorListener(new StreamPlayer.ErrorListener() {
            public boolean onError(StreamPlayer p, StreamPlayer.PlayerErrorCode code, int extra) {
                errors.add(code);
                return true;
            }
        });
        StreamConfig config = new StreamConfig();
        config.param = new StreamParam();
        config.param.deviceIp = "127.0.0.1";
        config.param.streamPort = device.getPort();
        player.openByStreamInfo(config, false);
        return player;
    }
}
