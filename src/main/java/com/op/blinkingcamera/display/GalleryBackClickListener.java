/*
 * Passes a debounced click to GalleryActivity.onClick with the clicked view. The gallery's five
 * click forwarders differ only in the view each is bound to, since all of them call that one
 * method.
 */
package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Second gallery click listener. Rapid repeated taps collapse into a single doClick through the
 * debouncing base.
 */
class GalleryBackClickListener extends DebouncingOnClickListener
{
    GalleryActivity activity;
    GalleryActivity$$ViewBinder.Holder holder;

    static
    {
        fixHelper.fixfunc(new int[]{6102, 6103});
    }

    /**
     * Holder and activity stay referenced for as long as the view keeps this listener.
     */
    GalleryBackClickListener(GalleryActivity$$ViewBinder.Holder holder, GalleryActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
