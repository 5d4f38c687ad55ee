/*
 * Robolectric tests that call MediaSaveService directly through its local binder. A fresh
 * in-memory media provider is registered for each test, and every URI passed to the listener is
 * collected. One test makes two a(...) calls and checks the two stored rows, the Exif in the
 * written file and the second URI. The other test fills the queue with a byte array of
 * SAVE_QUEUE_LIMIT bytes and checks what the full/free listener receives.
 */
package com.op.blinkingcamera.camera.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore.Images.ImageColumns;

import com.op.blinkingcamera.TestSupport;
import com.op.blinkingcamera.TestSupport.MediaStoreProvider;
import com.op.blinkingcamera.exif.ExifTags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaSaveServiceTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own provider,
     * service and saved list.
     */
    private final MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    /**
     * The binder's a() yields the MediaSaveService that the tests call, with no ServiceConnection
     * involved.
     */
    private final MediaSaveService service = ((MediaSaveService.LocalBinder) Robolectric
            .buildService(MediaSaveService.class).create().get().onBind(new Intent())).a();
    private final List<Uri> saved = new ArrayList<>();

    @Test
    public void savesPicturesWithTheirExifIntoTheImageStore() throws Exception {
        ExifTags exif = new ExifTags();
        exif.setTag(ExifTags.TAG_MAKE, ExifTags.TYPE_ASCII, "Rainbow");
        // The assertions below expect rows.get(0) to come from this call, holding width 40, height
        // 30 and orientation 90.
        service.a(TestSupport.jpeg(40, 30), "first", 90, null, null, saved::add, resolver);
        Location location = new Location("gps");
        location.setLatitude(31.25);
        location.setLongitude(121.5);
        // rows.get(1) is expected to come from this call: display name "second.jpg", date taken
        // 1234, latitude 31.25, and Make "Rainbow" in the Exif of its data file.
        service.a(TestSupport.jpeg(8, 6), "second", 1234L, location, 8, 6, 0, exif, null, saved::add, resolver);
        // The test waits by polling until both URIs have arrived, so it does not depend on the
        // calls finishing before they return.
        TestSupport.waitFor(() -> saved.size() == 2);

        // store.rows is in insertion order, not the provider's newest-first query order, so index
        // 0 is the first row inserted.
        ContentValues first = store.rows.get(0);
        assertEquals(Arrays.asList(40, 30, 90), Arrays.asList(first.getAsInteger(ImageColumns.WIDTH),
                first.getAsInteger(ImageColumns.HEIGHT), first.getAsInteger(ImageColumns.ORIENTATION)));
        ContentValues second = store.rows.get(1);
        ExifTags written = new ExifTags();
        written.readExif(new FileInputStream(second.getAsString(ImageColumns.DATA)));
        assertEquals("Rainbow", written.getTag(ExifTags.TAG_MAKE).getStringValue());
        assertEquals(Arrays.asList("second.jpg", 1234L, 31.25), Arrays.asList(second.get(ImageColumns.DISPLAY_NAME),
                second.get(ImageColumns.DATE_TAKEN), second.get(ImageColumns.LATITUDE)));
        // The provider builds this URI by appending the row count, 2, to the URI it was given.
        assertEquals("content://media/external/images/media/2", saved.get(1).toString());
    }

    @Test
    public void aFullQueueRefusesAPictureAndTellsTheListenerFullThenFree() throws Exception {
        List<Boolean> full = new ArrayList<>();
        service.a(full::add);
        // The array is exactly the queue limit in size, cast to int, so the limit has to fit in an
        // int.
        byte[] big = new byte[(int) MediaSaveService.SAVE_QUEUE_LIMIT];
        service.a(big, "big", 0L, null, 1, 1, 0, null, null, saved::add, resolver);
        assertTrue(service.a());
        service.a(TestSupport.jpeg(8, 6), "refused", 0, null, null, saved::add, resolver);
        TestSupport.waitFor(() -> full.size() == 2);
        // The listener must receive true then false, and the refused picture adds no row, leaving
        // only one.
        assertEquals(Arrays.asList(true, false), full);
        assertEquals(1, store.rows.size());
    }
}
