/*
 * Deletes the photo at the gallery's current position: first its image-store row, matched by _ID,
 * then its file. It then drops the photo from the shared photo list and redraws. The position
 * comes from GalleryPageChangeListener through setCurrentPosition. The list is the one
 * PhotoPagerAdapter shows, so the adapter is notified before showPhotos runs.
 */
package com.op.blinkingcamera.display;

import android.content.DialogInterface;
import android.provider.MediaStore;

import com.ali.fixHelper;
import com.op.blinkingcamera.model.entity.Photo;

import java.io.File;
import java.util.List;

/**
 * The int passed to onClick is the clicked button constant or the position of the chosen item.
 */
class GalleryDeleteConfirmListener implements DialogInterface.OnClickListener
{
    GalleryActivity activity;

    static
    {
        fixHelper.fixfunc(new int[]{2390, 2391});
    }

    GalleryDeleteConfirmListener(GalleryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<Photo> photos = GalleryActivity.getPhotos(activity);
        // A photo must exist at the current position. The which argument plays no part.
        Photo photo = photos.get(GalleryActivity.getCurrentPosition(activity));
        activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media._ID + "=?", new String[]{String.valueOf(photo.getId())});
        new File(photo.getPath()).delete();
        // Removed by object only after both deletions, because they needed its id and path.
        photos.remove(photo);
        // PhotoPagerAdapter answers POSITION_NONE, so every page is rebuilt from the shortened
        // list.
        GalleryActivity.getPagerAdapter(activity).notifyDataSetChanged();
        activity.showPhotos();
    }
}
