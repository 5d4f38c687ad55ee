package com.op.blinkingcamera.display;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.color.rainbow.camera.R;
import com.op.blinkingcamera.model.entity.UpdateInfo;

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

    private native void a(UpdateInfo paramUpdateInfo);

    public native String a();

    /**
     * Raw ids here must match the ids of the views meant to receive these clicks.
     */
    @OnClick(value={2131624059, 2131624062})
    public native void onClick(View paramView);

    @Override
    protected native void onCreate(Bundle paramBundle);
}
