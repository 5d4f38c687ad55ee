/*
 * Wraps the system DownloadManager for one application context and turns a download id into a
 * DownInfo holding that download's status and local URI. The store is created once and handed out
 * again by getInstance. It only reads: queryDownInfo runs a one-row query by id and copies two
 * columns out of the cursor.
 */
package com.op.blinkingcamera.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import com.op.blinkingcamera.model.DownInfo;

/**
 * The app's view of its downloads in the system's DownloadManager.
 */
public class DownloadInfoStore {
    private static DownloadInfoStore instance;

    private final Context context;
    private final DownloadManager downloadManager;

    private DownloadInfoStore(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** One store for the application (a new one only when the application itself is new). */
    public static synchronized DownloadInfoStore getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The cached store is kept only while it holds the very same application object, compared
        // by reference. Any other application replaces it, so a store never queries through a
        // context that is no longer the current application.
        if (instance == null || instance.context != application) {
            instance = new DownloadInfoStore(application);
        }
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /** The download's status and local URI, or null when there is no such download. */
    public DownInfo queryDownInfo(long id) {
        // Try-with-resources closes the cursor on every path, including the early null return.
        // Java skips closing a null resource, so a null cursor still reaches the check below
        // without failing.
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id))) {
            // An id with no matching row gives null, not a DownInfo with empty fields, so callers
            // must check for null.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            DownInfo info = new DownInfo();
            // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the
            // column, instead of reading index -1.
            info.status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            info.localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            return info;
        }
    }
}
