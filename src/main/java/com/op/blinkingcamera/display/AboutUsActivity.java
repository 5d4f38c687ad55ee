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

    private UpdateInfo updateInfo;

    static
    {
        fixHelper.fixfunc(new int[]{5396, 5397, 5398, 5399, 5400});
    }

    public AboutUsActivity()
    {
    }

    /**
     * Stores the info and returns it, so the call can be used inline.
     */
    static UpdateInfo access$4400(AboutUsActivity activity, UpdateInfo info)
    {
        activity.updateInfo = info;
        return info;
    }

    /**
     * Forwards to the private a(UpdateInfo) so other classes can reach it.
     */
    static void access$4900(AboutUsActivity activity, UpdateInfo info)
    {
        activity.a(info);
    }

    private void a(UpdateInfo paramUpdateInfo) {
        if (paramUpdateInfo == null) {
            updateTips.setText(R.string.update_failed);
        } else if (paramUpdateInfo.versionCode > packageInfo().versionCode) {
            updateTips.setText(getString(R.string.update_available, paramUpdateInfo.versionName));
        } else {
            updateTips.setText(R.string.update_newest);
        }
    }

    public String a() {
        return packageInfo().versionName;
    }

    /**
     * Raw ids here must match the ids of the views meant to receive these clicks.
     */
    @OnClick(value={2131624059, 2131624062})
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.update_btn:
                if (updateInfo != null && updateInfo.versionCode > packageInfo().versionCode) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateInfo.apkUrl))
                            .setMimeType(ApkUtils.APK_MIME_TYPE)
                    // A file destination: ApkInstallReceiver reads the APK from its path.
                    .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk")
                            .setTitle(getString(R.string.app_name));
                    DownloadInfoStore.getInstance(this).getDownloadManager().enqueue(request);
                    updateTips.setText(getString(R.string.update_downloading, updateInfo.versionName));
                } else {
                    ApiClient.checkUpdate(getString(R.string.update_url), new AboutUsActivity$1(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        versionView.setText(getString(R.string.version_format, a()));
    }

    private PackageInfo packageInfo()
    {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
