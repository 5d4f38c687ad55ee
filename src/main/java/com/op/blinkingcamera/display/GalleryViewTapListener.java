/*
 * Turns a tap on a pager page into a toggle of the button layer. PhotoPagerAdapter calls it when a
 * touch ends on a page, and edit mode suppresses it.
 */
package com.op.blinkingcamera.display;

import android.view.View;

import com.ali.fixHelper;
import com.op.blinkingcamera.display.listener.OnViewTapListener;

/**
 * Holds the activity strongly, so while this tap listener is registered the activity stays
 * reachable.
 */
class GalleryViewTapListener implements OnViewTapListener
{
    GalleryActivity activity;

    static
    {
        fixHelper.fixfunc(new int[]{2352, 2353});
    }

    GalleryViewTapListener(GalleryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // While an edit is under way the photo is not the one shown; taps leave the bar alone.
        if (!GalleryActivity.isInEditMode(activity)) {
            GalleryActivity.toggleButtonLayer(activity);
        }
    }
}
