package com.op.blinkingcamera.camera.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.ali.fixHelper;
import com.op.blinkingcamera.exif.ExifTags;

import jp.co.cyberagent.android.gpuimage.s;

/**
 * Bound service. Its SaveTask carries image bytes with name, time, location, size, orientation and
 * EXIF data, and hands a Uri to a SaveCallback.
 */
public class MediaSaveService extends Service
{
    private MediaSaveService.LocalBinder binder;
    private MediaSaveService.SaveListener listener;
    private long lastSaveTime;

    /**
     * Runs once, when the class is first initialized, so it completes before any instance of this
     * service is created.
     */
    static
    {
        fixHelper.fixfunc(new int[]{7152, 7153, 7154, 7155, 7156, 7157, 7158, 7159, 7160, 7161, 7162});
    }

    public MediaSaveService()
    {
    }

    /**
     * Static route to the private lastSaveTime for code that cannot read the field directly. It
     * has no side effects.
     */
    static long access$4400(MediaSaveService service)
    {
        return service.lastSaveTime;
    }

    /**
     * Assigns lastSaveTime and returns the same value, so the assignment can be used as an
     * expression.
     */
    static long access$4900(MediaSaveService service, long time)
    {
        service.lastSaveTime = time;
        return time;
    }

    /**
     * Calls the private c() on the given service. A null service throws NullPointerException here.
     */
    static void access$5800(MediaSaveService service)
    {
        service.c();
    }

    private native void b();

    private native void c();

    public native void a(MediaSaveService.SaveListener paramSaveListener);

    public native void a(byte[] paramArrayOfByte, String paramString, int paramInt, ExifTags paramExifTags, s params, MediaSaveService.SaveCallback paramSaveCallback, ContentResolver paramContentResolver);

    /**
     * SaveTask's constructor takes the ContentResolver before the SaveCallback, the reverse of
     * this order, so swap them when passing them on.
     */
    public native void a(byte[] paramArrayOfByte, String paramString, long paramLong, Location paramLocation, int paramInt1, int paramInt2, int paramInt3, ExifTags paramExifTags, s params, MediaSaveService.SaveCallback paramSaveCallback, ContentResolver paramContentResolver);

    public native boolean a();

    @Override
    public native IBinder onBind(Intent paramIntent);

    @Override
    public native void onCreate();

    @Override
    public native void onDestroy();

    @Override
    public native int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2);

    public static abstract interface SaveListener
    {
        public abstract void onResult(boolean paramBoolean);
    }

    public static abstract interface SaveCallback
    {
        public abstract void onSaveComplete(Uri paramUri);
    }

    /**
     * Non-static inner class. Each binder captures the service that created it, and the service
     * field holds that same instance.
     */
    public class LocalBinder extends Binder
    {
        MediaSaveService service;

        static
        {
            fixHelper.fixfunc(new int[]{4824, 4825});
        }

        public LocalBinder()
        {
            this.service = MediaSaveService.this;
        }

        public native MediaSaveService a();
    }

    /**
     * Inner class, so every task keeps its enclosing service reachable for as long as the task is
     * referenced.
     */
    private class SaveTask extends AsyncTask
    {
        MediaSaveService service;
        private byte[] data;
        private String fileName;
        private long dateTaken;
        private Location location;
        private int width;
        private int height;
        private int orientation;
        private ExifTags exifWriter;
        private s filter;
        private MediaSaveService.SaveCallback callback;
        private ContentResolver resolver;

        static
        {
            fixHelper.fixfunc(new int[]{4885, 4886, 4887, 4888, 4889, 4890});
        }

        /**
         * Stores the array reference, not a copy. Later changes the caller makes to data are
         * visible to the task.
         */
        public SaveTask(byte[] data, String fileName, long dateTaken, Location location, int width, int height, int orientation, ExifTags exifWriter, s filter, ContentResolver resolver, MediaSaveService.SaveCallback callback)
        {
            this.service = MediaSaveService.this;
            this.data = data;
            this.fileName = fileName;
            this.dateTaken = dateTaken;
            this.location = location;
            this.width = width;
            this.height = height;
            this.orientation = orientation;
            this.exifWriter = exifWriter;
            this.filter = filter;
            this.resolver = resolver;
            this.callback = callback;
        }

        protected native Uri a(Void... paramArrayOfVoid);

        protected native void a(Uri paramUri);

        @Override
        protected native Object doInBackground(Object[] paramArrayOfObject);

        @Override
        protected native void onPostExecute(Object paramObject);

        @Override
        protected native void onPreExecute();
    }
}
