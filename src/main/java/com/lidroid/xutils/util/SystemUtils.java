package com.lidroid.xutils.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SystemUtils {
    public SystemUtils() {
    }

    public static long getAvailableBytes(File diskPath) {
        try {
            StatFs stat = new StatFs(diskPath.getPath());
            // Cast to long before multiplying so the int product cannot overflow. For example,
            // 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, which is past the int
            // limit.
            return ((long) stat.getBlockSize() * stat.getAvailableBlocks());
        } catch (Throwable e) {
            LogUtils.error(e.getMessage(), e);
            // -1 means the size could not be read.
            return -1;
        }
    }

    public static StackTraceElement getCallerStackTrace() {
        // The fixed depth 2 assumes a direct call from a LogUtils method such as debug or error,
        // so the frame returned is whoever called LogUtils. An extra wrapper in between returns
        // the wrong frame. A Throwable's trace starts at this method on every VM, where
        // Thread.getStackTrace adds one or two frames of its own.
        return new Throwable().getStackTrace()[2];
    }

    public static String getDiskCacheDir(Context context, String uniqueName) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getPath();
            }
        }
        // Fall back to internal cache storage when external storage is unmounted or has no cache
        // dir.
        if (cachePath == null) {
            File internalCacheDir = context.getCacheDir();
            if (internalCacheDir != null && internalCacheDir.exists()) {
                cachePath = internalCacheDir.getPath();
            }
        }
        // If neither directory is found, cachePath stays null and the path starts with the text
        // "null".
        return new StringBuilder(String.valueOf(cachePath)).append(File.separator).append(uniqueName).toString();
    }

    private static SSLSocketFactory sslSocketFactory = null;

    public static void installTrustAllSsl() {
        // Build the factory once and reuse it. If creation fails it stays null and is retried on
        // the next call.
        if (sslSocketFactory == null) {
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, null);
                sslSocketFactory = sc.getSocketFactory();
            } catch (Throwable e) {
                LogUtils.error(e.getMessage(), e);
            }
        }
        // Install the socket factory backed by the platform's default trust managers
        if (sslSocketFactory != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        }
    }
}
