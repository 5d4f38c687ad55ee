/*
 * Reads every image row of the external image store on a background thread and groups the rows
 * into PhotoDirectory objects keyed by bucket id. The list then goes to the callback on the main
 * thread. Rows come newest first, so each folder's photos and cover are newest first, and folders
 * are ordered by their newest photo.
 */
package com.op.blinkingcamera.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.op.blinkingcamera.model.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the device's photos from the image store, newest first, grouped by folder.
 */
public class DirectoryLoader {
    /**
     * Column order matters: query reads id, path, bucket id and bucket name by index 0 to 3.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    public interface DirectoryCallback {
        void onLoaded(List<PhotoDirectory> directories);
    }

    /** Queries in the background and hands the folders to the callback on the main thread. */
    public static void load(Context context, DirectoryCallback callback) {
        ContentResolver resolver = context.getContentResolver();
        // Created on the caller's thread but bound to the main looper, so onLoaded runs on the
        // main thread whichever thread calls load.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<PhotoDirectory> directories = query(resolver);
            // The callback runs once the query ends; nothing cancels a load. If query throws, the
            // thread ends and onLoaded is never called.
            mainHandler.post(() -> callback.onLoaded(directories));
        }).start();
    }

    static List<PhotoDirectory> query(ContentResolver resolver) {
        // LinkedHashMap keeps folders in first-seen order: rows a1 in A, b1 in B and a2 in A give
        // A[a1, a2] with cover a1, then B[b1].
        Map<String, PhotoDirectory> directories = new LinkedHashMap<>();
        // try-with-resources accepts a null cursor, which then yields no rows.
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                PhotoDirectory directory = directories.get(cursor.getString(2));
                if (directory == null) {
                    directory = new PhotoDirectory(cursor.getString(2), cursor.getString(3), path);
                    directories.put(directory.getId(), directory);
                }
                directory.addPhoto(cursor.getInt(0), path);
            }
        }
        // A fresh list; an empty store gives an empty list.
        return new ArrayList<>(directories.values());
    }
}
