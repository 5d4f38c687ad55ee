package com.op.blinkingcamera.display.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.op.blinkingcamera.display.listener.OnPhotoClickListener;
import com.op.blinkingcamera.display.listener.OnPhotoLongClickListener;
import com.op.blinkingcamera.model.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter over the given photo directories. Selection state and the selection mode come from
 * SelectableAdapter.
 */
public class PhotoGridAdapter extends SelectableAdapter {

    private Context context;
    private LayoutInflater inflater;

    private OnPhotoClickListener clickListener;
    private OnPhotoLongClickListener longClickListener;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{5659, 5660, 5661, 5662, 5663, 5664, 5665, 5666, 5667});
    }

    /**
     * Holds one grid cell's photo image and, as a separate view, its selection mask.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoImage;
        private View selectionMask;

        static {
            fixHelper.fixfunc(new int[]{2919, 1});
        }

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public PhotoGridAdapter(Context context, List<PhotoDirectory> directories) {
    }

    /**
     * This override takes the base holder type. createPhotoViewHolder is the typed form that
     * returns a PhotoViewHolder.
     */
    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public native PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType);

    /**
     * This override accepts any RecyclerView.ViewHolder. bindPhotoViewHolder is the typed form for
     * PhotoViewHolder.
     */
    @Override
    public native void onBindViewHolder(final RecyclerView.ViewHolder holder, int position);

    public native void bindPhotoViewHolder(final PhotoViewHolder holder, final int position);

    @Override
    public native int getItemCount();

    public native void setOnPhotoClickListener(OnPhotoClickListener listener);

    public native void setOnPhotoLongClickListener(OnPhotoLongClickListener listener);

    public native ArrayList<String> getSelectedPaths();
}
