package com.op.blinkingcamera.display.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.op.blinkingcamera.model.DownInfo;
import com.op.blinkingcamera.utils.ApkUtils;
import com.op.blinkingcamera.utils.DownloadInfoStore;

public class ApkInstallReceiver
        extends BroadcastReceiver {

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{2344, 2345});
    }

    /**
     * Installs download downloadId only if it finished successfully, has a local URI, and
     * that file parses as an APK. In every other case, including an id with no stored info, the
     * download entry is removed.
     */
    private static void installIfComplete(Context context, long downloadId) {
        DownloadInfoStore store = DownloadInfoStore.getInstance(context);
        DownInfo info = store.queryDownInfo(downloadId);
        if (info != null && info.status == DownloadManager.STATUS_SUCCESSFUL && !TextUtils.isEmpty(info.localUri)) {
            // localUri holds a URI string. Its path part is the file path that ApkUtils inspects.
            Uri uri = Uri.parse(info.localUri);
            if (ApkUtils.getApkInfo(context, uri.getPath()) != null) {
                ApkUtils.installApk(context, uri);
                // Returning here keeps the finished download. Only unusable downloads fall through
                // to the removal.
                return;
            }
        }
        store.getDownloadManager().remove(downloadId);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            installIfComplete(ctx, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
        }
    }

}
