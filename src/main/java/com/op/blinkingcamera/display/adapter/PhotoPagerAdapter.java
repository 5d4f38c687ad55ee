package com.op.blinkingcamera.display.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.op.blinkingcamera.display.listener.OnViewTapListener;
import com.op.blinkingcamera.model.entity.Photo;
import com.op.blinkingcamera.utils.BitmapUtils;

import java.util.List;

/**
 * One page a photo: the image decoded from its file, scaled down to the screen. A single tap on a
 * page goes to the OnViewTapListener. Each page's tag is its position.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<Photo> photos;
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
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        page.setImageBitmap(BitmapUtils.decodeFile(photos.get(position).getPath(), metrics.widthPixels,
                metrics.heightPixels));
        page.setTag(position);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.a(page, e.getX(), e.getY());
                }
                return true;
            }
        });
        page.setOnTouchListener((view, event) -> detector.onTouchEvent(event));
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
