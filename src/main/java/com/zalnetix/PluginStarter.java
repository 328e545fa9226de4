package com.zalnetix;

import android.content.Context;

import com.amap.api.maps2d.MapsInitializer;

import java.io.File;

/**
 * The app's start of the dynamic map plugin: installs the plugin dex through PluginClassLoader,
 * which also sets the crash handler.
 */
public final class PluginStarter {
    private PluginStarter() {
    }

    public static void start(Context context) {
        SdkInfo config = new SdkInfo("amapdynamic", MapsInitializer.getVersion());
        String dex = PluginFileUtils.getFilePath(context,
                PluginFileUtils.getDexFileName(config.getSdkName(), config.getVersion()));
        String optimized = new File(dex).getParent();
        ClassLoader parent = PluginStarter.class.getClassLoader();
        // create returns null when the dex was missing; once handleMissingDex has restored it, it is installed now.
        if (PluginClassLoader.create(context, config, dex, optimized, config.getVersion(), parent) == null
                && new File(dex).exists()) {
            PluginClassLoader.reload(context, config, dex, optimized, config.getVersion(), parent);
        }
    }
}
