package com.op.blinkingcamera.display;

import android.view.View;

import com.ali.fixHelper;
import com.op.blinkingcamera.display.listener.OnViewTapListener;

/**
 * Holds the activity strongly, so while this tap listener is registered the activity stays
 * reachable.
 */
class GalleryActivity$2 implements OnViewTapListener
{
    GalleryActivity activity;

    static
    {
        fixHelper.fixfunc(new int[]{2352, 2353});
    }

    GalleryActivity$2(GalleryActivity paramGalleryActivity)
    {
        this.activity = paramGalleryActivity;
    }

    @Override
    public native void a(View paramView, float paramFloat1, float paramFloat2);
}
