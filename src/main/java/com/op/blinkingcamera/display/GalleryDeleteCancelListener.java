/*
 * Handles the delete dialog's dismissive button by closing the dialog and nothing else. The photo
 * list and the files are left as they were.
 */
package com.op.blinkingcamera.display;

import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * Second dialog click handler. Its int argument likewise identifies which button or item was
 * chosen.
 */
class GalleryDeleteCancelListener implements DialogInterface.OnClickListener
{
    GalleryActivity activity;

    static
    {
        fixHelper.fixfunc(new int[]{2397, 2398});
    }

    GalleryDeleteCancelListener(GalleryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Fires the dialog's OnDismissListener, if one is set, just as a confirm or a back press
        // would.
        dialog.dismiss();
    }
}
