/*
 * Implemented by whoever handles grid-cell clicks; position is the cell's index in the adapter.
 */
package com.op.blinkingcamera.display.listener;

import android.view.View;

/**
 * Told of a click on a photo cell, and whether that photo is selected after it.
 */
public interface OnPhotoClickListener {
    void onClick(View view, int position, boolean selected);
}
