/*
 * Restores the gallery's button layer once the delete dialog closes. It makes one
 * toggleButtonLayer call, checked against the shared photo list.
 */
package com.op.blinkingcamera.display;

import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * Android calls onDismiss however the dialog closes, whether by a button, a back press or a
 * cancel.
 */
class GalleryDeleteDismissListener implements DialogInterface.OnDismissListener
{
    GalleryActivity activity;

    static
    {
        fixHelper.fixfunc(new int[]{2307, 2308});
    }

    GalleryDeleteDismissListener(GalleryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The delete button hid the bar; it comes back unless no photo is left.
        if (!GalleryActivity.getPhotos(activity).isEmpty()) {
            GalleryActivity.toggleButtonLayer(activity);
        }
    }
}
