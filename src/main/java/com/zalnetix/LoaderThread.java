/*
 * Runs the shared loader's dex install on a background thread with the paths given at
 * construction. Any Throwable is printed instead of reaching the uncaught-exception handler.
 */
package com.zalnetix;

import android.content.Context;

final class LoaderThread extends Thread {
    final Context context;
    final String dexPath;
    final String optimizedDir;

    LoaderThread(Context context, String dexPath, String optimizedDir) {
        this.context = context;
        this.dexPath = dexPath;
        this.optimizedDir = optimizedDir;
    }

    @Override
    public void run() {
        try {
            PluginClassLoader.runInstall(PluginClassLoader.instance, context, dexPath, optimizedDir);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
