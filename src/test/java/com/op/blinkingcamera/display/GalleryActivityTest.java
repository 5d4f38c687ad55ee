/*
 * Robolectric tests of GalleryActivity over a fresh in-memory media provider for each test. open()
 * writes three real JPEG files into the cache directory, inserts one row each, and starts the
 * gallery at one of them, chosen by file path. The tests drive the pager, tap the photo to toggle
 * the button layer, and confirm or cancel the delete dialog. They also follow the edit request and
 * its result, and press home and back. Rows, files and page counts are checked after each step.
 */
package com.op.blinkingcamera.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore.Images.Media;
import android.view.MotionEvent;
import android.view.View;

import com.op.blinkingcamera.TestSupport;
import com.op.blinkingcamera.TestSupport.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private final MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    /**
     * The files are kept so the tests can check later that a deleted photo's file is gone.
     */
    private final File[] files = new File[3];

    /** Three photos in two folders; the gallery opens at the one given, once they are loaded. */
    private GalleryActivity open(int photo) throws Exception {
        // Two photos share one bucket and one sits alone in another. The tests expect all three
        // pages, whatever the bucket.
        String[] folders = {"Camera", "Camera", "Screenshots"};
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".jpg");
            Files.write(files[i].toPath(), TestSupport.jpeg(8, 6));
            ContentValues row = new ContentValues();
            row.put(Media.DATA, files[i].getPath());
            row.put(Media.BUCKET_ID, folders[i]);
            // Rows get _id 1, 2 and 3 for 0.jpg, 1.jpg and 2.jpg. The provider returns them newest
            // first, so pages 0, 1 and 2 show 2.jpg, 1.jpg and 0.jpg.
            store.insert(Media.EXTERNAL_CONTENT_URI, row);
        }
        Intent intent = new Intent().putExtra(GalleryActivity.EXTRA_PHOTO_PATH, files[photo].getPath());
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Loading is not immediate after setup, so the test waits until the adapter has all three
        // pages.
        TestSupport.waitFor(() -> activity.photoViewPager.getAdapter().getCount() == 3);
        return activity;
    }

    private static void click(View view) {
        // performClick returns true only when an OnClickListener ran, so this also checks that the
        // view has a listener. The looper is then idled to run whatever the click posted.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsThePhotosOfAllFoldersFromTheGivenOneAndSwipes() throws Exception {
        GalleryActivity activity = open(1);
        // Newest first: 2.jpg (Screenshots), then 1.jpg and 0.jpg (Camera).
        assertEquals(1, activity.photoViewPager.getCurrentItem());
        assertEquals(View.GONE, activity.noItemView.getVisibility());
        activity.photoViewPager.setCurrentItem(2);
        // getCurrentPosition is static and takes the activity; it must follow the pager's current
        // item.
        assertEquals(2, GalleryActivity.getCurrentPosition(activity));
    }

    @Test
    public void showsNoItemsWhenTheStoreIsEmpty() throws Exception {
        // No rows and no photo path extra, so the gallery has nothing to show.
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.noItemView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.buttonLayer.getVisibility());
    }

    @Test
    public void aTapOnThePhotoHidesAndShowsTheButtons() throws Exception {
        // 0.jpg is the oldest row, so it opens on page 2, which is the page the tap goes to.
        GalleryActivity activity = open(0);
        View page = activity.photoViewPager.getPageView(2);
        for (int visibility : new int[]{View.INVISIBLE, View.VISIBLE}) {
            // A DOWN and an UP at the same point 10 ms apart form one tap. The first tap hides the
            // buttons as INVISIBLE, not GONE; the second shows them again.
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
            assertEquals(visibility, activity.buttonLayer.getVisibility());
        }
        click(activity.buttonLayer);
        assertEquals(View.VISIBLE, activity.buttonLayer.getVisibility());
    }

    @Test
    public void deletesOnOkKeepsOnCancelEditsAndGoesBackAndHome() throws Exception {
        // 2.jpg is the newest photo, so the gallery opens on page 0.
        GalleryActivity activity = open(2);
        click(activity.deleteButton);
        // The buttons stay hidden while the dialog is up. Cancel must bring them back and leave
        // all three rows in place.
        assertEquals(View.INVISIBLE, activity.buttonLayer.getVisibility());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(3, store.rows.size());
        assertEquals(View.VISIBLE, activity.buttonLayer.getVisibility());
        click(activity.deleteButton);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, store.rows.size());
        assertFalse(files[2].exists());
        assertEquals(2, activity.photoViewPager.getAdapter().getCount());

        click(activity.editButton);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        // After 2.jpg is deleted, the current page shows 1.jpg, whose row has _id 2. So the edit
        // URI ends in "/2".
        assertEquals(Media.EXTERNAL_CONTENT_URI + "/2", edit.getData().toString());
        // The row is removed behind the gallery's back, with no notification. The page count can
        // only drop to 1 if the RESULT_OK makes the gallery read the store again.
        store.rows.remove(0);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> activity.photoViewPager.getAdapter().getCount() == 1);

        click(activity.homeButton);
        // Home starts GalleryActivity itself, and back finishes the activity.
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.backButton);
        assertTrue(activity.isFinishing());
    }
}
