package com.op.blinkingcamera.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.op.blinkingcamera.TestSupport;
import com.op.blinkingcamera.TestSupport.MediaStoreProvider;

import org.junit.Before;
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
    private MediaStoreProvider store;
    private final File[] files = new File[3];

    @Before
    public void setUp() throws Exception {
        store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String[] folders = {"Camera", "Camera", "Screenshots"};
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            Files.write(files[i].toPath(), TestSupport.jpeg(8, 6));
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, files[i].getPath());
            row.put(MediaStore.Images.Media.BUCKET_ID, folders[i]);
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folders[i]);
            store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    /** Opens the gallery at the photo the intent names, once the photos are loaded. */
    private GalleryActivity open(File photo) throws InterruptedException {
        Intent intent = new Intent().putExtra(GalleryActivity.EXTRA_PHOTO_PATH, photo.getPath());
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.photoViewPager.getAdapter().getCount() == store.rows.size());
        return activity;
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsThePhotosOfAllFoldersOpeningAtTheGivenOneAndSwipes() throws Exception {
        GalleryActivity activity = open(files[1]);
        assertEquals(3, activity.photoViewPager.getAdapter().getCount());
        // Newest first: photo2 (Screenshots), then photo1 and photo0 (Camera).
        assertEquals(1, activity.photoViewPager.getCurrentItem());
        assertEquals(View.GONE, activity.noItemView.getVisibility());
        activity.photoViewPager.setCurrentItem(2);
        assertEquals(2, GalleryActivity.access$4400(activity));
    }

    @Test
    public void showsNoItemsWhenTheStoreIsEmpty() throws Exception {
        store.rows.clear();
        GalleryActivity activity = open(files[0]);
        assertEquals(View.VISIBLE, activity.noItemView.getVisibility());
        assertEquals(View.GONE, activity.photoViewPager.getVisibility());
        assertEquals(View.GONE, activity.buttonLayer.getVisibility());
    }

    @Test
    public void aTapOnThePhotoHidesAndShowsTheButtons() throws Exception {
        GalleryActivity activity = open(files[0]);
        View page = activity.photoViewPager.getPageView(activity.photoViewPager.getCurrentItem());
        for (int visibility : new int[]{View.INVISIBLE, View.VISIBLE}) {
            long now = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
            assertEquals(visibility, activity.buttonLayer.getVisibility());
            assertNotNull(activity.buttonLayer.getAnimation());
        }
        click(activity.buttonLayer);
        assertEquals(View.VISIBLE, activity.buttonLayer.getVisibility());
    }

    @Test
    public void deletesOnOkKeepsOnCancelEditsAndGoesBackAndHome() throws Exception {
        GalleryActivity activity = open(files[2]);
        click(activity.deleteButton);
        assertEquals(View.INVISIBLE, activity.buttonLayer.getVisibility());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(3, store.rows.size());
        assertEquals(View.VISIBLE, activity.buttonLayer.getVisibility());

        click(activity.deleteButton);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(2, store.rows.size());
        assertFalse(files[2].exists());
        assertEquals(2, activity.photoViewPager.getAdapter().getCount());

        click(activity.editButton);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2", edit.getData().toString());
        store.rows.remove(0);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> activity.photoViewPager.getAdapter().getCount() == 1);

        click(activity.homeButton);
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.backButton);
        assertTrue(activity.isFinishing());
    }
}
