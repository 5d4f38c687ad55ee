package com.op.blinkingcamera.display.adapter;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;
import com.op.blinkingcamera.model.entity.Photo;
import com.op.blinkingcamera.model.entity.PhotoDirectory;

import java.util.List;

/**
 * Base for adapters that keep a selection of photos across a list of directories. Subclasses read
 * selectedPhotos and directories directly.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected List<Photo> selectedPhotos;
    protected List<PhotoDirectory> directories;

    /**
     * Public, so callers can write it directly as well as through setSelectionMode.
     */
    public int selectionMode;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{5240, 5241, 5242, 5243, 5244, 5245, 5246});
    }

    public native void setSelectionMode(int selectionMode);

    public native List<Photo> getSelectedPhotos();

    public native List<Photo> getDirectories();

    public native boolean toggleSelection(Photo photo);

    public native void setSelected(Photo photo);

    public native int getSelectedCount();
}
