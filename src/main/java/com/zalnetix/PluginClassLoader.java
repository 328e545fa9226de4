/*
 * Loads classes from one dex file held open as a DexFile, caching each class found by name. create
 * builds the process-wide instance once, opens the dex with its odex path, and starts a
 * LoaderThread that verifies it in the background through installDex. reload replaces the instance
 * and verifies and loads on the calling thread. installDex checks the dex and odex against stored
 * records, restores a replacement dex when verification fails, and records the odex it accepts.
 * ready is false while a failed dex is being replaced.
 */
package com.zalnetix;

import android.content.Context;
import android.text.TextUtils;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义的类加载器。
 */
class PluginClassLoader extends ClassLoader {
    /**
     * 描述: 全局唯一实例
     */
    static PluginClassLoader instance = null;

    /**
     * Cleared whenever the dex is reloaded or reset, so classes from an earlier file are not
     * served.
     */
    private final Map<String, Class<?>> loadedClasses = new HashMap<String, Class<?>>();

    /**
     * 描述: 已加载的dex文件
     */
    private volatile DexFile dexFile = null;

    /**
     * 描述: 准备标记, 校验失败时置false, 重新获取动态文件成功后置true
     */
    volatile boolean ready = true;

    private SdkInfo config;

    private final Context context;

    /**
     * 描述: dex的版本号
     */
    private String dexVersion;

    private PluginClassLoader(Context context, ClassLoader parent) {
        super(parent);
        this.context = context;
    }

    /**
     * 描述: 供加载线程调用
     */
    static void runInstall(PluginClassLoader loader, Context context, String dex, String optimized) {
        loader.installDex(context, dex, optimized);
    }

    /**
     * 描述: 判断是否dex加载成功
     */
    boolean isDexLoaded() {
        return dexFile != null;
    }

    /**
     * Used by reload on the old instance before a new one replaces it.
     */
    private synchronized void reset() {
        closeDexFile();
        loadedClasses.clear();
    }

    /**
     * 描述: 关闭dexfile
     */
    private void closeDexFile() {
        // dexFile is set to null even when close throws, so isDexLoaded reports false afterwards.
        if (dexFile != null) {
            try {
                dexFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            dexFile = null;
        }
    }

    /**
     * 加载Dex文件为DexFile实例。
     *
     * @param dexPath   待加载的Dex文件路径
     * @param optimized 优化后odex文件的路径
     */
    private synchronized void loadDex(String dexPath, String optimized) {
        try {
            // The cache is cleared and the old file closed before the new one opens. Load failures
            // are only logged, and leave no dex loaded.
            loadedClasses.clear();
            closeDexFile();
            dexFile = DexFile.loadDex(dexPath, optimized, 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // 吞掉其它异常
            e.printStackTrace();
        }
    }

    /**
     * 获取唯一实例，延迟初始化。
     *
     * @param context      应用程序上下文
     * @param config       配置参数
     * @param dex          动态文件路径
     * @param optimized    优化过后的文件路径
     * @param version      未使用
     * @param parentLoader 父加载器
     * @return 类加载器的实例
     */
    static synchronized PluginClassLoader create(Context context, SdkInfo config, String dex, String optimized,
                                                 String version, ClassLoader parentLoader) {
        PluginClassLoader result = null;
        if (!TextUtils.isEmpty(dex) && !TextUtils.isEmpty(optimized)) {
            // The crash handler is installed before any loading, so a crash during loading already
            // reaches it.
            CrashHandler.getInstance(context, config);
            File file = new File(dex);
            if (!file.exists()) {
                // A missing dex file is passed to handleMissingDex, and create returns null.
                PluginFileUtils.handleMissingDex(context, config.getSdkName(), config.getVersion());
            } else {
                // Only the first successful call builds the loader; later calls return the same
                // instance and ignore their paths and config.
                if (instance == null) {
                    try {
                        instance = new PluginClassLoader(context.getApplicationContext(), parentLoader);
                        instance.config = config;
                        // The odex path is the optimized directory, a separator, and the odex name
                        // derived from the dex file name.
                        instance.loadDex(dex, optimized + File.separator + PluginFileUtils.getOdexName(file.getName()));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // The thread is started even if loadDex failed, so installDex can still
                    // restore and load a dex.
                    new LoaderThread(context, dex, optimized).start();
                }
                result = instance;
            }
        }
        return result;
    }

    /**
     * 重新创建实例并加载
     *
     * @param context      应用程序上下文
     * @param config       配置参数
     * @param dex          动态文件路径
     * @param optimized    优化过后的文件路径
     * @param version      未使用
     * @param parentLoader 父加载器
     */
    static synchronized void reload(Context context, SdkInfo config, String dex, String optimized, String version,
                                    ClassLoader parentLoader) {
        if (!TextUtils.isEmpty(dex) && !TextUtils.isEmpty(optimized)) {
            CrashHandler.getInstance(context, config);
            try {
                File file = new File(dex);
                if (!file.exists()) {
                    PluginFileUtils.handleMissingDex(context, config.getSdkName(), config.getVersion());
                } else {
                    // The old instance is closed and its cache cleared before a new one takes the
                    // shared field.
                    if (instance != null) {
                        instance.reset();
                    }
                    instance = new PluginClassLoader(context.getApplicationContext(), parentLoader);
                    instance.config = config;
                    // installDex runs on this thread and may already load; loadDex below then
                    // opens the same dex and odex again.
                    instance.installDex(context, dex, optimized);
                    instance.loadDex(dex, optimized + File.separator + PluginFileUtils.getOdexName(file.getName()));
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * 描述: 校验DEX文件。 <br/>
     */
    private boolean verifyDex(QueryBuilder queryBuilder, SdkInfo config, String dexPath) {
        // Checks the file at dexPath against the record for the expected dex name, derived from the
        // sdk name and version.
        return PluginFileUtils.checkFile(queryBuilder,
                PluginFileUtils.getDexFileName(config.getSdkName(), config.getVersion()), dexPath, config);
    }

    /**
     * 描述: 校验odex文件, 没有数据记录时插入新记录<br/>
     */
    private boolean checkDex(QueryBuilder queryBuilder, String fileName, String dynamicVersion) {
        // Returns true when the odex matches its record, and false when a record exists but does
        // not match. With no record at all, the file is accepted, and a record is written first
        // when a dex version is known.
        String odexPath = PluginFileUtils.getFilePath(context, fileName);
        boolean result;
        if (PluginFileUtils.checkFile(queryBuilder, fileName, odexPath, config)) {
            result = true;
        } else if (PluginFileUtils.recordMapper.findRecord(queryBuilder, fileName) != null) {
            result = false;
        } else {
            if (!TextUtils.isEmpty(dexVersion)) {
                PluginFileUtils.recordMapper.insertRecord(queryBuilder, new PluginRecord.Builder(fileName,
                        Md5Util.getMd5(odexPath), config.getSdkName(), config.getVersion(), dynamicVersion)
                        .setStatus("useodex").build(), PluginRecordMapper.fileQuery(fileName));
            }
            result = true;
        }
        return result;
    }

    /**
     * 恢复dex的版本号
     */
    private void restoreVersion(QueryBuilder queryBuilder, String fileName) {
        // Leaves dexVersion unchanged when no record exists for the file.
        PluginRecord record = PluginFileUtils.recordMapper.findRecord(queryBuilder, fileName);
        if (record != null) {
            dexVersion = record.getDynamicVersion();
        }
    }

    private void installDex(Context context, String dex, String optimized) {
        try {
            QueryBuilder queryBuilder = new QueryBuilder(context, ConfigProvider.getConfig());
            File file = new File(dex);
            restoreVersion(queryBuilder, file.getName());
            // A failed check clears ready, removes the dex and tries to restore one. Only a
            // non-empty restored version loads it and sets ready again; otherwise ready stays
            // false.
            if (!verifyDex(queryBuilder, config, file.getAbsolutePath())) {
                ready = false;
                PluginFileUtils.removeDex(this.context, queryBuilder, file.getName());
                String dynamicVer = PluginFileUtils.restoreDex(this.context, queryBuilder, config);
                if (!TextUtils.isEmpty(dynamicVer)) {
                    dexVersion = dynamicVer;
                    loadDex(dex, optimized + File.separator + PluginFileUtils.getOdexName(file.getName()));
                    ready = true;
                }
            }
            // The removal above can leave no dex file, and then there is nothing to load or
            // record.
            if (!file.exists()) {
                return;
            }
            String odexPath = optimized + File.separator + PluginFileUtils.getOdexName(file.getName());
            File odexFile = new File(odexPath);
            // An existing odex is reloaded and re-recorded only when checkDex rejects it; an
            // accepted one keeps the current load.
            if (odexFile.exists()) {
                if (!checkDex(queryBuilder, PluginFileUtils.getOdexName(file.getName()), dexVersion)) {
                    loadDex(dex, optimized + File.separator + PluginFileUtils.getOdexName(file.getName()));
                    saveRecord(odexFile, odexPath, dexVersion, queryBuilder);
                }
                return;
            }
            // With no odex yet, loading creates it at odexPath, and a record for it is written
            // afterwards.
            loadDex(dex, optimized + File.separator + PluginFileUtils.getOdexName(file.getName()));
            saveRecord(odexFile, odexPath, dexVersion, queryBuilder);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * 保存插件记录
     */
    private void saveRecord(File odexFile, String odexPath, String dynamicVersion, QueryBuilder queryBuilder) {
        // Nothing is written while dexVersion is empty. The dynamicVersion argument is stored as
        // the dynamic version, and the md5 is taken from the file at odexPath.
        if (!TextUtils.isEmpty(dexVersion)) {
            String md5 = Md5Util.getMd5(odexPath);
            String name = odexFile.getName();
            String sdkName = config.getSdkName();
            String version = config.getVersion();
            PluginFileUtils.recordMapper.insertRecord(queryBuilder, new PluginRecord.Builder(name, md5,
                    sdkName, version, dynamicVersion).setStatus("useodex").build(), PluginRecordMapper.fileQuery(name));
        }
    }

    /**
     * Synchronized like loadDex, so a lookup never sees the DexFile swapped midway. A null from
     * loadClass, and any other failure, ends as ClassNotFoundException.
     */
    @Override
    protected synchronized Class<?> findClass(String className) throws ClassNotFoundException {
        try {
            if (dexFile == null) {
                throw new ClassNotFoundException(className);
            }
            Class<?> clazz = loadedClasses.get(className);
            if (clazz == null) {
                clazz = dexFile.loadClass(className, this);
                loadedClasses.put(className, clazz);
                if (clazz == null) {
                    throw new ClassNotFoundException(className);
                }
            }
            return clazz;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        throw new ClassNotFoundException(className);
    }
}
