/*
 * Shows every photo of the given directories in one RecyclerView grid, flattened directory by
 * directory through getDirectories, with a mask over each photo found in the selection list.
 * Binding decodes each file to a square bitmap a quarter of the screen width wide. It also sets a
 * click handler per cell and a long-click handler that reports the position to the listener set on
 * the adapter. Selection state lives in selectedPhotos from SelectableAdapter, and
 * getSelectedPaths turns it into file paths.
 */
package com.op.blinkingcamera.display.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.color.rainbow.camera.R;
import com.op.blinkingcamera.display.listener.OnPhotoClickListener;
import com.op.blinkingcamera.display.listener.OnPhotoLongClickListener;
import com.op.blinkingcamera.model.entity.Photo;
import com.op.blinkingcamera.model.entity.PhotoDirectory;
import com.op.blinkingcamera.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends SelectableAdapter {

    private Context context;
    private LayoutInflater inflater;

    private OnPhotoClickListener clickListener;
    private OnPhotoLongClickListener longClickListener;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{5659, 5660, 5661, 5662, 5663, 5664, 5665, 5666, 5667});
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoImage;
        private View selectionMask;

        static {
            fixHelper.fixfunc(new int[]{2919, 1});
        }

        public PhotoViewHolder(View itemView) {
            super(itemView);
                photoImage = itemView.findViewById(R.id.photo_image);
                selectionMask = itemView.findViewById(R.id.selection_mask);
        }
    }

    /**
     * Keeps the caller's directory list itself, not a copy, so the next bind or count sees later
     * changes to it; the selection starts empty.
     */
    public PhotoGridAdapter(Context context, List<PhotoDirectory> directories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.directories = directories;
        this.selectedPhotos = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindPhotoViewHolder((PhotoViewHolder) holder, position);
    }

    public void bindPhotoViewHolder(final PhotoViewHolder holder, final int position) {
        // getDirectories builds a new flat list of all photos on every call, so position indexes
        // across directories: with directories of 3 and 5 photos, position 4 is the second photo
        // of the second directory.
        Photo photo = (Photo) getDirectories().get(position);
        // Membership goes by the list's contains, so it depends on Photo's equality.
        boolean selected = selectedPhotos.contains(photo);
        // The decode size is a quarter of the screen width in pixels, used for both sides: 270 on
        // a 1080-pixel-wide screen.
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        holder.photoImage.setImageBitmap(BitmapUtils.decodeFile(photo.getPath(), size, size));
        holder.selectionMask.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The handler gets the selection state as it was at bind time; holders are reused, so
        // every bind sets a new one.
        holder.itemView.setOnClickListener(new PhotoGridClickListener(this, position, photo, selected));
        // Returning true consumes the long press even with no listener set, so the press never
        // also fires as a click.
        holder.itemView.setOnLongClickListener(view -> {
            if (longClickListener != null) {
                longClickListener.onLongClick(view, position);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // Counts by flattening all directories again, so it matches the list that binding indexes.
        return getDirectories().size();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        clickListener = listener;
    }

    public void setOnPhotoLongClickListener(OnPhotoLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Builds a fresh list of paths in selection order; changing it leaves the selection alone.
     */
    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Object photo : selectedPhotos) {
            paths.add(((Photo) photo).getPath());
        }
        return paths;
    }

    /** Tells the click listener, for the cell's PhotoGridClickListener. */
    void onPhotoClick(View view, int position, boolean selected) {
        if (clickListener != null) {
            clickListener.onClick(view, position, selected);
        }
    }
}
