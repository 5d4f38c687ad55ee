/*
 * Sends a debounced click on its bound view to GalleryActivity.onClick, the one method that
 * handles every gallery button by its view.
 */
package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Debouncing base ignores repeat clicks until the first has been handled, so doClick runs once per
 * burst.
 */
class GalleryButtonLayerClickListener extends DebouncingOnClickListener
{
    GalleryActivity activity;
    GalleryActivity$$ViewBinder.Holder holder;

    static
    {
        fixHelper.fixfunc(new int[]{5990, 5991});
    }

    /**
     * Both references are kept for the listener's lifetime, as with the other gallery forwarders.
     */
    GalleryButtonLayerClickListener(GalleryActivity$$ViewBinder.Holder holder, GalleryActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
