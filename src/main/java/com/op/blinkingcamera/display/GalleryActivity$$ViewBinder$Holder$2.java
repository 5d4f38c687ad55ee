package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Second gallery click listener. Rapid repeated taps collapse into a single doClick through the
 * debouncing base.
 */
class GalleryActivity$$ViewBinder$Holder$2 extends DebouncingOnClickListener
{
    GalleryActivity activity;
    GalleryActivity$$ViewBinder.Holder holder;

    static
    {
        fixHelper.fixfunc(new int[]{6102, 6103});
    }

    GalleryActivity$$ViewBinder$Holder$2(GalleryActivity$$ViewBinder.Holder paramHolder, GalleryActivity paramGalleryActivity)
    {
        this.holder = paramHolder;
        this.activity = paramGalleryActivity;
    }

    @Override
    public void doClick(View paramView) {
        activity.onClick(paramView);
    }
}
