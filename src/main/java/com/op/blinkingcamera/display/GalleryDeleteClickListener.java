/*
 * Forwards a debounced click, with its view, to GalleryActivity.onClick, where the activity
 * branches on that view.
 */
package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Fifth gallery click listener. Debounced, so a double tap produces one doClick call only.
 */
class GalleryDeleteClickListener extends DebouncingOnClickListener
{
    GalleryActivity activity;
    GalleryActivity$$ViewBinder.Holder holder;

    static
    {
        fixHelper.fixfunc(new int[]{6114, 6115});
    }

    /**
     * Called with the binder's holder and the activity that it binds.
     */
    GalleryDeleteClickListener(GalleryActivity$$ViewBinder.Holder holder, GalleryActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
