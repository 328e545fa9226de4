/*
 * Exercises PluginStarter.start and PluginClassLoader.reload with a source file at
 * filesDir/amapdynamic_6.0.0.dex and its installed copy under filesDir/dynamic/. setUp clears the
 * static loader and CrashHandler instances so each test starts fresh, and it swaps the default
 * uncaught-exception handler for one that stores what reaches it in handedOn. tearDown puts the
 * earlier handler back. record() reads the PluginRecord kept for a file name, which is how the
 * tests check what installing, restoring and resetting leave behind.
 */
package com.zalnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PluginStarterTest {
    /**
     * The record test expects this name to yield sdk name "amapdynamic" and version "6.0.0".
     */
    private static final String DEX = "amapdynamic_6.0.0.dex";

    private Context context;
    private Thread.UncaughtExceptionHandler previous;
    /**
     * The last throwable to reach the test's default handler; CrashHandler is expected to pass
     * crashes on to it.
     */
    private Throwable handedOn;
    private File source;
    private File dex;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        PluginClassLoader.instance = null;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Cleared so that start() installs a new CrashHandler over the test's handler rather than
        // reusing one from an earlier test.
        setCrashHandler(null);
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handedOn = throwable;
            }
        });
        source = new File(context.getFilesDir(), DEX);
        dex = new File(context.getFilesDir(), "dynamic/" + DEX);
    }

    @After
    public void tearDown() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        setCrashHandler(null);
    }

    @Test
    public void startInstallsThePlacedPluginAndRecordsIt() throws Exception {
        write(source, "plugin v1");
        PluginStarter.start(context);

        assertTrue(dex.exists());
        PluginRecord record = record(DEX);
        // The record keeps the source's md5 and, as its dynamic version, the source's lastModified
        // as a string, with status "copy".
        assertEquals(Md5Util.getMd5(source.getPath()), record.getMd5());
        assertEquals("amapdynamic", record.getSdkName());
        assertEquals("6.0.0", record.getVersion());
        assertEquals(String.valueOf(source.lastModified()), record.getDynamicVersion());
        assertEquals("copy", record.getStatus());
        // the host makes no odex; its record is written all the same, under the dex's dynamic version
        assertEquals("useodex", record("amapdynamic_6.0.0.odex").getStatus());
        assertEquals(record.getDynamicVersion(), record("amapdynamic_6.0.0.odex").getDynamicVersion());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void aChangedDexIsRestoredFromItsSourceOrRemoved() throws Exception {
        write(source, "plugin v1");
        PluginStarter.start(context);
        String md5 = record(DEX).getMd5();

        // Overwriting the installed dex makes its md5 differ from the record. reload() must then
        // copy the source back and leave the loader ready.
        write(dex, "tampered");
        reload();
        assertEquals(md5, Md5Util.getMd5(dex.getPath()));
        assertTrue(PluginClassLoader.instance.ready);

        // With the source gone, the changed dex cannot be restored, so reload() deletes it and
        // both records and leaves the loader not ready.
        source.delete();
        write(dex, "tampered");
        reload();
        assertFalse(dex.exists());
        assertNull(record(DEX));
        assertNull(record("amapdynamic_6.0.0.odex"));
        assertFalse(PluginClassLoader.instance.ready);
    }

    @Test
    public void aClassThePluginDexDoesNotDefineIsNotFound() throws Exception {
        // start() still makes a loader from a file that is not a dex, but loading a class from it
        // throws ClassNotFoundException.
        write(source, "not a dex");
        PluginStarter.start(context);
        PluginClassLoader loader = PluginClassLoader.instance;
        assertNotNull(loader);
        try {
            loader.loadClass("com.amap.api.maps2d.dynamic.Plugin");
            throw new AssertionError("loaded a class with no dex");
        } catch (ClassNotFoundException expected) {
        }
    }

    @Test
    public void aCrashNamingThePluginResetsItThenHandsOn() throws Exception {
        write(source, "plugin v1");
        PluginStarter.start(context);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

        // An exception that does not name the plugin is passed on and leaves the dex in place.
        RuntimeException other = new RuntimeException("unrelated");
        handler.uncaughtException(Thread.currentThread(), other);
        assertSame(other, handedOn);
        assertTrue(dex.exists());

        // A message naming the installed dex's path makes the handler delete that dex and both
        // records, keep the source, and still pass the crash on.
        RuntimeException crash = new RuntimeException(
                "Didn't find class \"com.amap.api.maps2d.dynamic.Plugin\" in " + dex.getPath());
        handler.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handedOn);
        assertFalse(dex.exists());
        assertNull(record(DEX));
        assertNull(record("amapdynamic_6.0.0.odex"));
        assertTrue(source.exists());
    }

    private void reload() {
        // The loader's sdk name and version match the DEX name, and the test's own class loader is
        // passed last.
        PluginClassLoader.reload(context, new SdkInfo("amapdynamic", "6.0.0"), dex.getPath(), dex.getParent(),
                "6.0.0", getClass().getClassLoader());
    }

    private PluginRecord record(String name) {
        return PluginFileUtils.recordMapper.findRecord(new QueryBuilder(context, ConfigProvider.getConfig()), name);
    }

    private static void write(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    private static void setCrashHandler(CrashHandler handler) throws Exception {
        // Reached through reflection; setAccessible lets the static field be reset whatever its
        // access.
        Field field = CrashHandler.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, handler);
    }
}
