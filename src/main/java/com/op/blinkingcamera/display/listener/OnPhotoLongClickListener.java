/*
 * Implemented to hear long presses; position is the pressed cell's adapter index.
 */
package com.op.blinkingcamera.display.listener;

import android.view.View;

/**
 * Told of a long click on a photo cell.
 */
public interface OnPhotoLongClickListener {
    void onLongClick(View view, int position);
}
