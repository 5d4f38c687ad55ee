/*
 * Robolectric tests of what the app does when DownloadManager broadcasts that a download is
 * complete. finishDownload enqueues a request with a status forced through the shadow, broadcasts
 * completion with the request's id, and runs the main looper so the broadcast is delivered. Each
 * test then checks whether an install activity was started and whether the download record was
 * kept or removed.
 */
package com.op.blinkingcamera.display.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;

import com.op.blinkingcamera.utils.ApkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallReceiverTest {
    /** The build's own resource APK stands for a downloaded one. */
    private static final File APK = new File("target/resources.ap_").getAbsoluteFile();
    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadManager downloads = app.getSystemService(DownloadManager.class);

    private long finishDownload(File file, int status) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://localhost/app.apk"))
                .setDestinationUri(Uri.fromFile(file));
        // The shadow reports this status for the request instead of running any transfer.
        shadowOf(request).setStatus(status);
        long id = downloads.enqueue(request);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        return id;
    }

    @Test
    public void handsAFinishedApkToTheInstaller() {
        long id = finishDownload(APK, DownloadManager.STATUS_SUCCESSFUL);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(APK), install.getData());
        assertEquals(ApkUtils.APK_MIME_TYPE, install.getType());
        // A successful APK keeps its download record.
        assertNotNull(shadowOf(downloads).getRequest(id));
    }

    @Test
    public void removesFailedDownloadsFilesThatAreNoApkAndUnknownIds() throws Exception {
        long failed = finishDownload(APK, DownloadManager.STATUS_FAILED);
        // An empty temp file with an .apk suffix counts as a finished download that is not an APK,
        // and its record is removed.
        long notApk = finishDownload(File.createTempFile("app", ".apk"), DownloadManager.STATUS_SUCCESSFUL);
        // Id 99 was never enqueued here, so it is a download the manager does not know.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L));
        ShadowLooper.idleMainLooper();
        // None of the three cases may start the installer.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(downloads).getRequest(failed));
        assertNull(shadowOf(downloads).getRequest(notApk));
    }
}
