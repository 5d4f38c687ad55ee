/*
 * Refills the gallery's shared photo list from freshly loaded folders and then redraws the pager.
 * DirectoryLoader.load delivers this call on the main thread, so the list the adapter reads
 * changes only on that thread.
 */
package com.op.blinkingcamera.display;

import com.ali.fixHelper;
import com.op.blinkingcamera.model.entity.Photo;
import com.op.blinkingcamera.model.entity.PhotoDirectory;
import com.op.blinkingcamera.utils.DirectoryLoader;

import java.util.List;

/**
 * Receives the loaded PhotoDirectory list and holds the activity strongly for as long as the
 * loader keeps this callback.
 */
class GalleryDirectoryCallback implements DirectoryLoader.DirectoryCallback
{
    GalleryActivity activity;

    static
    {
        fixHelper.fixfunc(new int[]{2284, 2285});
    }

    GalleryDirectoryCallback(GalleryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<PhotoDirectory> directories) {
        List<Photo> photos = GalleryActivity.getPhotos(activity);
        // Cleared first, so a repeated load replaces the list instead of appending to it.
        photos.clear();
        for (PhotoDirectory directory : directories) {
            // Photos follow folder order, each folder newest first: A[a1, a2] and B[b1] give a1,
            // a2, b1.
            photos.addAll(directory.getPhotos());
        }
        GalleryActivity.getPagerAdapter(activity).notifyDataSetChanged();
        activity.showPhotos();
    }
}
