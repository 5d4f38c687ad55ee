/*
 * Robolectric tests of AboutUsActivity: the version label, the back button, and the update button.
 * The update tests run a local UpdateServer on the port taken from the app's update_url string.
 * pressUpdate clicks the button and then waits until the tips text changes, so it returns the next
 * message shown.
 */
package com.op.blinkingcamera.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import com.color.rainbow.camera.R;
import com.op.blinkingcamera.TestSupport;
import com.op.blinkingcamera.stub.UpdateServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private final AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    /**
     * Uri.getPort gives -1 when the URL names no explicit port, so the tests need update_url to
     * carry one.
     */
    private final int port = Uri.parse(activity.getString(R.string.update_url)).getPort();

    private String pressUpdate() throws InterruptedException {
        // The wait needs the text to change. A press that leaves the same message shown makes
        // waitFor time out after about five seconds.
        String before = activity.updateTips.getText().toString();
        activity.updateBtn.performClick();
        TestSupport.waitFor(() -> !activity.updateTips.getText().toString().equals(before));
        return activity.updateTips.getText().toString();
    }

    @Test
    public void showsTheVersionAndGoesBack() {
        assertEquals("Version 1.0", activity.versionView.getText().toString());
        activity.backBtn.performClick();
        // Runs work posted by the click before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void findsANewerVersionAndDownloadsIt() throws Exception {
        // Offers versionCode 2 as "1.1", while the label shows the running app as 1.0.
        HttpServer server = UpdateServer.start(port, 2, "1.1", "http://localhost/app-1.1.apk");
        try {
            assertEquals("Version 1.1 is available, tap update to download it", pressUpdate());
            assertEquals("Downloading version 1.1", pressUpdate());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails, so the
            // next test can bind the same port again.
            server.stop(0);
        }
        // Robolectric's DownloadManager keeps enqueued requests, so this query shows whether the
        // offered apkUrl was really enqueued.
        Cursor downloads = activity.getSystemService(DownloadManager.class).query(new DownloadManager.Query());
        assertTrue(downloads.moveToFirst());
        assertEquals("http://localhost/app-1.1.apk",
                downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void saysWhenItIsTheNewestVersionOrTheCheckFails() throws Exception {
        HttpServer server = UpdateServer.start(port, 1, "1.0", "http://localhost/app-1.0.apk");
        try {
            assertEquals("This is the newest version", pressUpdate());
        } finally {
            server.stop(0);
        }
        // With the server stopped, nothing listens on the port and the check fails. The new
        // message also differs from the last one, which lets the wait end.
        assertEquals("Update check failed", pressUpdate());
    }
}
