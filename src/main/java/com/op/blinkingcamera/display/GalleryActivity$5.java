package com.op.blinkingcamera.display;

import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * The int passed to onClick is the clicked button constant or the position of the chosen item.
 */
class GalleryActivity$5 implements DialogInterface.OnClickListener
{
    GalleryActivity activity;

    static
    {
        fixHelper.fixfunc(new int[]{2390, 2391});
    }

    GalleryActivity$5(GalleryActivity paramGalleryActivity)
    {
        this.activity = paramGalleryActivity;
    }

    @Override
    public native void onClick(DialogInterface paramDialogInterface, int paramInt);
}
