/*
 * Lists photo directories for a ListView-style popup. Each row shows the directory's cover decoded
 * to the cover view's size, its name and a formatted photo count. getView inflates a row only when
 * no view is offered for reuse and keeps the row's ViewHolder in the view's tag. The holder
 * reaches back to the adapter for its context, so the adapter reference has to be in place before
 * the holder's first bind.
 */
package com.op.blinkingcamera.display.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.color.rainbow.camera.R;
import com.op.blinkingcamera.model.entity.PhotoDirectory;
import com.op.blinkingcamera.utils.BitmapUtils;

import java.util.List;

public class PopupDirectoryListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PhotoDirectory> directories;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{4659, 4660, 4661, 4662, 4663, 4664});
    }

    static class ViewHolder {

        /**
         * Set by getView right after construction; bind reads the adapter's context through it, so
         * a holder without it fails on bind.
         */
        PopupDirectoryListAdapter adapter;
        @BindView(R.id.dir_cover_image) ImageView dirCoverImage;
        @BindView(R.id.dir_name) TextView dirName;
        @BindView(R.id.dir_num) TextView dirNum;

        static {
            fixHelper.fixfunc(new int[]{8312, 8313});
        }

        /**
         * ButterKnife fills the three view fields from the ids on their annotations.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(PhotoDirectory directory) {
            // The square decode size comes from the cover view's layout-param width.
            int size = dirCoverImage.getLayoutParams().width;
            dirCoverImage.setImageBitmap(BitmapUtils.decodeFile(directory.getCoverPath(), size, size));
            dirName.setText(directory.getName());
            // The count string resource is formatted with the number of photos in the directory.
            dirNum.setText(adapter.context.getString(R.string.photo_count, directory.getPhotos().size()));
        }
    }

    public PopupDirectoryListAdapter(Context context, List<PhotoDirectory> directories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.directories = directories;
    }

    public PhotoDirectory getDirectory(int position) {
        return directories.get(position);
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public Object getItem(int position) {
        return getDirectory(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder rides in the view's tag, so a recycled row skips both inflation and the view
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_directory, parent, false);
            holder = new ViewHolder(convertView);
            holder.adapter = this;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getDirectory(position));
        return convertView;
    }
}
