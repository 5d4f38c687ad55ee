/*
 * Relays a debounced click, view included, to GalleryActivity.onClick, which decides what the
 * clicked control does.
 */
package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Fourth gallery click listener. The debouncing base keeps one doClick per quick series of taps.
 */
class GalleryEditClickListener extends DebouncingOnClickListener
{
    GalleryActivity activity;
    GalleryActivity$$ViewBinder.Holder holder;

    static
    {
        fixHelper.fixfunc(new int[]{6130, 6131});
    }

    /**
     * Holder and activity remain referenced while the bound view holds this listener.
     */
    GalleryEditClickListener(GalleryActivity$$ViewBinder.Holder holder, GalleryActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
