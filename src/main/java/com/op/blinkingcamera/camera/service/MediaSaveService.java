/*
 * Saves JPEG byte arrays to the public DCIM folder in the background, registers each file with
 * MediaStore and reports the resulting content URI. A client in the same process binds, takes the
 * service from LocalBinder.a(), registers a SaveListener and hands bytes to the a(...) save
 * overloads. Each request adds its length to pendingBytes before a SaveTask starts, and the task
 * subtracts it again on the main thread once done. The listener hears true when the total reaches
 * SAVE_QUEUE_LIMIT and false when it drops back under.
 */
package com.op.blinkingcamera.camera.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;

import com.ali.fixHelper;
import com.op.blinkingcamera.exif.ExifTags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class MediaSaveService extends Service
{
    /** Bytes that may wait to be saved before the queue counts as full. */
    public static final long SAVE_QUEUE_LIMIT = 40L * 1024 * 1024;

    /**
     * Created in onCreate and handed out by onBind; it gives clients this instance.
     */
    private MediaSaveService.LocalBinder binder;
    /**
     * Null until a(SaveListener) is called; the full and available notices are skipped while it is
     * null.
     */
    private MediaSaveService.SaveListener listener;
    /**
     * Sum of data.length over requests accepted but not yet finished. Only the long a(...) save
     * overload raises it and only SaveTask.onSaved lowers it.
     */
    private long pendingBytes;

    static
    {
        fixHelper.fixfunc(new int[]{7152, 7153, 7154, 7155, 7156, 7157, 7158, 7159, 7160, 7161, 7162});
    }

    public MediaSaveService()
    {
    }

    /**
     * Static route to the private pendingBytes for code that cannot read the field directly. It
     * has no side effects.
     */
    static long getPendingBytes(MediaSaveService service)
    {
        return service.pendingBytes;
    }

    /**
     * Assigns pendingBytes and returns the same value, so the assignment can be used as an
     * expression.
     */
    static long setPendingBytes(MediaSaveService service, long bytes)
    {
        service.pendingBytes = bytes;
        return bytes;
    }

    /**
     * Calls the private onQueueAvailable() on the given service. A null service throws
     * NullPointerException here.
     */
    static void onQueueAvailable(MediaSaveService service)
    {
        service.onQueueAvailable();
    }

    /**
     * Tells the listener the queue has just become full with onResult(true). Called only from the
     * save overload, after a request pushes pendingBytes to the limit.
     */
    private void onQueueFull() {
        if (listener != null) {
            listener.onResult(true);
        }
    }

    /**
     * Tells the listener the queue has room again with onResult(false); reached from
     * SaveTask.onSaved through the static forwarder.
     */
    private void onQueueAvailable() {
        if (listener != null) {
            listener.onResult(false);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notices.
     */
    public void a(MediaSaveService.SaveListener saveListener) {
        listener = saveListener;
    }

    /**
     * Gets the image size without decoding pixels: with inJustDecodeBounds only the header is read
     * and outWidth/outHeight are set, or both are -1 when the bytes cannot be decoded. The request
     * is stamped with the current time and no location.
     */
    public void a(byte[] data, String fileName, int orientation, ExifTags exif, GPUImageFilter filter, MediaSaveService.SaveCallback callback, ContentResolver resolver) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        a(data, fileName, System.currentTimeMillis(), null, options.outWidth, options.outHeight, orientation,
                exif, filter, callback, resolver);
    }

    /**
     * Accepts a request only while the queue is under the limit; a rejected request is dropped and
     * its callback never runs.
     */
    public void a(byte[] data, String fileName, long dateTaken, Location location, int width, int height, int orientation, ExifTags exif, GPUImageFilter filter, MediaSaveService.SaveCallback callback, ContentResolver resolver) {
        if (a()) {
            // A client asks a() first: a full queue takes nothing more.
            return;
        }
        // Counted before the task starts so onSaved subtracts exactly this length. Example: 38 MiB
        // pending plus a 3 MiB photo gives 41 MiB, which the next check reports as full.
        pendingBytes += data.length;
        new SaveTask(data, fileName, dateTaken, location, width, height, orientation, exif,
                filter, resolver, callback).execute();
        // The full notice fires only for the request that crosses the limit, since a full queue
        // already returned above.
        if (a()) {
            onQueueFull();
        }
    }

    /**
     * True once pendingBytes is at or above SAVE_QUEUE_LIMIT; exactly 41,943,040 bytes already
     * counts as full.
     */
    public boolean a() {
        return pendingBytes >= SAVE_QUEUE_LIMIT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system calls onCreate before onBind, so binder is already set here.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, in which case
        // this is called with a null intent.
        return START_STICKY;
    }

    public static abstract interface SaveListener
    {
        public abstract void onResult(boolean full);
    }

    public static abstract interface SaveCallback
    {
        public abstract void onSaveComplete(Uri uri);
    }

    /**
     * Gives clients in the same process direct access to the service: they cast the IBinder from
     * onBind to LocalBinder and call a().
     */
    public class LocalBinder extends Binder
    {
        MediaSaveService service;

        {
            fixHelper.fixfunc(new int[]{4824, 4825});
        }

        public LocalBinder()
        {
            this.service = MediaSaveService.this;
        }

        public MediaSaveService a() {
            return service;
        }
    }

    /**
     * One save request. save runs on a background thread through doInBackground, then onSaved runs
     * on the main thread through onPostExecute, which is where pendingBytes is lowered.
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
        private GPUImageFilter filter;
        private MediaSaveService.SaveCallback callback;
        private ContentResolver resolver;

        {
            fixHelper.fixfunc(new int[]{4885, 4886, 4887, 4888, 4889, 4890});
        }

        public SaveTask(byte[] data, String fileName, long dateTaken, Location location, int width, int height, int orientation, ExifTags exifWriter, GPUImageFilter filter, ContentResolver resolver, MediaSaveService.SaveCallback callback)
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

        protected Uri save(Void... params) {
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(directory, fileName + ".jpg");
            // Creates DCIM if needed before the stream opens; its result is ignored, so a failure
            // shows up as the IOException below.
            directory.mkdirs();
            // An existing file with the same name is overwritten. The stream is closed when this
            // block ends, before file.length() is read below, so SIZE counts every written byte.
            try (OutputStream out = new FileOutputStream(file)) {
                // With an exif writer the output is produced by it from data; without one the
                // bytes go out unchanged.
                if (exifWriter != null) {
                    exifWriter.writeExif(data, out);
                } else {
                    out.write(data);
                }
            } catch (IOException e) {
                // On a write failure no MediaStore row is made and the callback receives null;
                // pendingBytes is still lowered in onSaved.
                return null;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation);
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            values.put(MediaStore.Images.ImageColumns.WIDTH, width);
            values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
            // Latitude and longitude are set only when a location was given; the a(...) overload
            // that reads the size always passes null.
            if (location != null) {
                values.put(MediaStore.Images.ImageColumns.LATITUDE, location.getLatitude());
                values.put(MediaStore.Images.ImageColumns.LONGITUDE, location.getLongitude());
            }
            // The new row's content URI, or null if the insert fails, is what the callback
            // receives.
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        protected void onSaved(Uri uri) {
            // The callback runs first, on the main thread, with null when the save failed.
            if (callback != null) {
                callback.onSaveComplete(uri);
            }
            // Read before the subtraction so that only a change from full to not full triggers the
            // notice. Example: 41 MiB pending, a 3 MiB save finishes, 38 MiB is under 40 MiB, so
            // the listener gets false.
            boolean wasFull = service.a();
            MediaSaveService.setPendingBytes(service, MediaSaveService.getPendingBytes(service) - data.length);
            if (wasFull && !service.a()) {
                MediaSaveService.onQueueAvailable(service);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Raw AsyncTask types are used, so the Uri comes back as Object and is cast in
            // onPostExecute.
            return save(new Void[0]);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSaved((Uri) result);
        }

        @Override
        protected void onPreExecute() {
        }
    }
}
