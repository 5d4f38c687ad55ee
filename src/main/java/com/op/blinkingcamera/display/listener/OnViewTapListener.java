/*
 * Implemented by GalleryViewTapListener and called by PhotoPagerAdapter when a touch ends on a
 * page.
 */
package com.op.blinkingcamera.display.listener;

import android.view.View;

/**
 * Told of a single tap on a view, at (x, y) in that view.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
