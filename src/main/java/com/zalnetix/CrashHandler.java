/*
 * Installs itself once as the process-wide uncaught-exception handler, keeping whatever handler
 * was set before. On a crash it formats the stack trace, and when the trace contains two specific
 * strings it resets the dynamic dex files through PluginFileUtils. It then passes the crash on to
 * the earlier handler.
 */
package com.zalnetix;

import android.content.Context;
import android.text.TextUtils;

/**
 * 描述: 全局未捕获异常处理, dex相关的崩溃时重置动态文件
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 描述: 单例模式
     */
    private static CrashHandler instance;
    /**
     * 描述: 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * sdk传递进来的信息
     */
    private SdkInfo config;

    /**
     * 描述: 应用程序Context
     */
    private Context context;

    private CrashHandler(Context context, SdkInfo config) {
        this.context = context.getApplicationContext();
        this.config = config;
        // Captured before replacing, so the chain keeps working; it is null when no default
        // handler was set.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 描述: 提供单例
     */
    synchronized static CrashHandler getInstance(Context context, SdkInfo config) {
        // Later calls return the first instance and ignore their context and config.
        if (instance == null) {
            instance = new CrashHandler(context, config);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String stackTrace = StackTraces.format(throwable);
        // Any failure while resetting is only printed, so the crash still reaches the earlier
        // handler below.
        try {
            if (TextUtils.isEmpty(stackTrace)) {
                // do nothing
            } else if (stackTrace.contains("amapdynamic") && stackTrace.contains("com.amap.api")) {
                // dex相关的崩溃, 重置动态文件
                QueryBuilder queryBuilder = new QueryBuilder(context, ConfigProvider.getConfig());
                PluginFileUtils.resetDex(queryBuilder, context, config);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 调用系统默认的处理
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
