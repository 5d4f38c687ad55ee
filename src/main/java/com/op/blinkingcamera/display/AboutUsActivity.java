/*
 * Shows the installed version and drives a two-step update: a press on the update button asks
 * ApiClient for update info, and once a newer version is known, a later press downloads its APK
 * through DownloadManager. Views come from the ButterKnife binding done in onCreate. The static
 * setUpdateInfo and showUpdateInfo are the shown ways to store update info and refresh the tip
 * text, and the installed version is read from PackageManager on each comparison.
 */
package com.op.blinkingcamera.display;

import android.app.DownloadManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.color.rainbow.camera.R;
import com.op.blinkingcamera.model.api.ApiClient;
import com.op.blinkingcamera.model.entity.UpdateInfo;
import com.op.blinkingcamera.utils.ApkUtils;
import com.op.blinkingcamera.utils.DownloadInfoStore;

/**
 * 关于我们
 */
public class AboutUsActivity extends AppCompatActivity
{
    @BindView(R.id.back_btn)
    ImageButton backBtn;

    @BindView(R.id.version)
    TextView versionView;

    @BindView(R.id.update_btn)
    ImageButton updateBtn;

    @BindView(R.id.update_tips)
    TextView updateTips;

    /**
     * Null until setUpdateInfo stores a result; while null, the update button only starts a check.
     */
    private UpdateInfo updateInfo;

    static
    {
        fixHelper.fixfunc(new int[]{5396, 5397, 5398, 5399, 5400});
    }

    public AboutUsActivity()
    {
    }

    /**
     * Returns info so the store can be used inside an expression.
     */
    static UpdateInfo setUpdateInfo(AboutUsActivity activity, UpdateInfo info)
    {
        activity.updateInfo = info;
        return info;
    }

    /**
     * Forwards to the private showUpdateInfo(UpdateInfo) so other classes can reach it.
     */
    static void showUpdateInfo(AboutUsActivity activity, UpdateInfo info)
    {
        activity.showUpdateInfo(info);
    }

    /**
     * Three outcomes: null means the check failed; a server versionCode above the installed one
     * offers the update by versionName; an equal or lower one reports the app as current. Example:
     * installed 12, server 13 gives the update text; server 12 gives the current text.
     */
    private void showUpdateInfo(UpdateInfo info) {
        if (info == null) {
            updateTips.setText(R.string.update_failed);
        } else if (info.versionCode > packageInfo().versionCode) {
            updateTips.setText(getString(R.string.update_available, info.versionName));
        } else {
            updateTips.setText(R.string.update_newest);
        }
    }

    public String getVersionName() {
        return packageInfo().versionName;
    }

    /**
     * The ids here must match the ids of the views meant to receive these clicks.
     */
    @OnClick(value={R.id.back_btn, R.id.update_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.update_btn:
                // Downloads only when a newer version is known; otherwise, including when no check
                // has run yet, it asks the server again.
                if (updateInfo != null && updateInfo.versionCode > packageInfo().versionCode) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateInfo.apkUrl))
                            .setMimeType(ApkUtils.APK_MIME_TYPE)
                    // A file destination: ApkInstallReceiver reads the APK from its path.
                    .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk")
                            .setTitle(getString(R.string.app_name));
                    // DownloadManager carries out the download outside this activity; the tip only
                    // says it has started.
                    DownloadInfoStore.getInstance(this).getDownloadManager().enqueue(request);
                    updateTips.setText(getString(R.string.update_downloading, updateInfo.versionName));
                } else {
                    ApiClient.checkUpdate(getString(R.string.update_url), new AboutUsUpdateCallback(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // Runs after bind, because versionView is null until ButterKnife fills it.
        versionView.setText(getString(R.string.version_format, getVersionName()));
    }

    private PackageInfo packageInfo()
    {
        try {
            // Queries PackageManager on each call, so every version comparison reads the installed
            // values afresh.
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
