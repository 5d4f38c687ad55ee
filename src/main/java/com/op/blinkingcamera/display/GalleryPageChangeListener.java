/*
 * Keeps GalleryActivity's current position in step with the pager. Each newly selected page index
 * is stored, and GalleryDeleteConfirmListener later reads it to choose the photo to delete.
 */
package com.op.blinkingcamera.display;

import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

/**
 * Pager listener. onPageScrolled fires repeatedly while a page moves, and onPageSelected fires
 * once when a new page becomes selected.
 */
class GalleryPageChangeListener implements ViewPager.OnPageChangeListener
{
    GalleryActivity activity;

    static
    {
        fixHelper.fixfunc(new int[]{2339, 2340, 2341, 2342});
    }

    GalleryPageChangeListener(GalleryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        GalleryActivity.setCurrentPosition(activity, position);
    }

    /**
     * Required by the interface. Scrolling and scroll-state changes need no action here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
