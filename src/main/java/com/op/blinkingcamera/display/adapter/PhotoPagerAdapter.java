/*
 * Shows the caller's photo list in a ViewPager, one ImageView page per photo, built on demand.
 * Pages are made in instantiateItem and removed in destroyItem, and all of them are rebuilt after
 * notifyDataSetChanged because getItemPosition never keeps one. The list is read, not copied, so
 * callers change it and then notify. Each page's touch handler forwards a finished touch to the
 * tap listener.
 */
package com.op.blinkingcamera.display.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.op.blinkingcamera.display.listener.OnViewTapListener;
import com.op.blinkingcamera.model.entity.Photo;
import com.op.blinkingcamera.utils.BitmapUtils;

import java.util.List;

/**
 * One page a photo, decoded from its file scaled down to the screen; each page's tag is its
 * position. A tap on a page goes to the OnViewTapListener.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The caller's own list, read live by getCount and instantiateItem.
     */
    private final List<Photo> photos;
    /**
     * May stay null; touches are then consumed with no callback.
     */
    private OnViewTapListener tapListener;

    public PhotoPagerAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Decoded on the calling thread and sampled down to no less than the screen size. A null
        // bitmap leaves the page blank.
        page.setImageBitmap(BitmapUtils.decodeFile(photos.get(position).getPath(), metrics.widthPixels,
                metrics.heightPixels));
        page.setTag(position);
        // A drag goes to the pager, which cancels the page's touch: a touch that ends here is a tap.
        page.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && tapListener != null) {
                tapListener.onViewTap(view, event.getX(), event.getY());
            }
            // Returning true for ACTION_DOWN is what lets the view receive the later ACTION_UP.
            return true;
        });
        // The pager expects the page to be added to the container before it is returned.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are made anew after the list changes, since a photo may have left it. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
