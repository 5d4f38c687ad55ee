/*
 * Another forwarder of debounced gallery clicks to GalleryActivity.onClick. Its view argument is
 * all that sets it apart from the other four.
 */
package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Third gallery click listener. As with the others, clicks arriving before the first is handled
 * are dropped.
 */
class GalleryHomeClickListener extends DebouncingOnClickListener
{
    GalleryActivity activity;
    GalleryActivity$$ViewBinder.Holder holder;

    static
    {
        fixHelper.fixfunc(new int[]{6072, 6073});
    }

    /**
     * Both references are kept for as long as the bound view holds the listener.
     */
    GalleryHomeClickListener(GalleryActivity$$ViewBinder.Holder holder, GalleryActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
