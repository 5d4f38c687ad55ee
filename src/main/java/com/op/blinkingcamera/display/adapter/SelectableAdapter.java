/*
 * Base RecyclerView adapter that keeps a list of selected photos beside a list of photo
 * directories; a subclass must set both lists before use. toggleSelection, setSelected and
 * getSelectedCount all work on the selected list.
 */
package com.op.blinkingcamera.display.adapter;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;
import com.op.blinkingcamera.model.entity.Photo;
import com.op.blinkingcamera.model.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected List<Photo> selectedPhotos;
    protected List<PhotoDirectory> directories;

    public int selectionMode;

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTIPLE = 1;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{5240, 5241, 5242, 5243, 5244, 5245, 5246});
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public List<Photo> getSelectedPhotos() {
        // Returns the live list, so a caller's changes alter the selection.
        return selectedPhotos;
    }

    public List<Photo> getDirectories() {
        // A new list on each call, holding each directory's photos in turn, in directory order.
        List<Photo> photos = new ArrayList<>();
        for (PhotoDirectory directory : directories) {
            photos.addAll(directory.getPhotos());
        }
        return photos;
    }

    public boolean toggleSelection(Photo photo) {
        // remove(Object) drops the first equal entry. The result says whether the photo is
        // selected after the call: toggling an unselected photo adds it and returns true.
        if (selectedPhotos.remove(photo)) {
            return false;
        }
        selectedPhotos.add(photo);
        return true;
    }

    public void setSelected(Photo photo) {
        // Leaves exactly the given photo selected, whatever was selected before.
        selectedPhotos.clear();
        selectedPhotos.add(photo);
    }

    public int getSelectedCount() {
        return selectedPhotos.size();
    }
}
