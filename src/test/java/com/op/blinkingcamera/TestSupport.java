/*
 * Shared helpers for the Robolectric tests: a source of valid JPEG bytes, a polling wait that
 * keeps the main looper running, and an in-memory ContentProvider. Tests register the provider
 * under the "media" authority. They read and edit its public rows list directly, both to set up
 * images and to check what the app stored or deleted.
 */
package com.op.blinkingcamera;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

public class TestSupport {

    /** A real JPEG of the given size. */
    public static byte[] jpeg(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new RGB image has all pixels zero, so the result is a black JPEG of exactly width by
        // height. The type has no alpha channel because ImageIO's JPEG writer does not take images
        // with alpha.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms sleep, so roughly five seconds plus looper time. Each
        // round first runs the due main-looper tasks, then tests the condition. A condition that
        // already holds after the first idle returns without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Android's media provider, as the host has it: rows in memory, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are kept in insertion order. Each row's _id is its 1-based position at the time it
         * was inserted.
         */
        public final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are exactly the projection, so a null projection fails here.
            // Selection, arguments and sort order are ignored, and every query returns all rows,
            // last inserted first.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = rows.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < row.length; c++) {
                    // A column that a row does not hold comes back as null.
                    row[c] = rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is the list size after adding, and the returned URI ends with it: a third
            // insert gets _id 3 and ".../3".
            values.put("_id", rows.size() + 1);
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = rows.size();
            // Only args[0] is used, compared with _id as a string; getAsString turns the Integer 2
            // into "2". The selection text is ignored, and the count of rows removed is returned.
            rows.removeIf(row -> row.getAsString("_id").equals(args[0]));
            return before - rows.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Changes no row and reports 0 rows updated.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
