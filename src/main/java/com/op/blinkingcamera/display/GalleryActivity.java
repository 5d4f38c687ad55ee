package com.op.blinkingcamera.display;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.color.rainbow.camera.R;
import com.op.blinkingcamera.base.BaseActivity;
import com.op.blinkingcamera.display.adapter.PhotoPagerAdapter;
import com.op.blinkingcamera.display.widget.PhotoViewPager;
import com.op.blinkingcamera.model.entity.Photo;

import java.util.List;

public class GalleryActivity extends BaseActivity
{
    @BindView(R.id.photoViewPager)
    PhotoViewPager photoViewPager;

    @BindView(R.id.buttonLayer)
    LinearLayout buttonLayer;

    @BindView(R.id.backButton)
    ImageButton backButton;

    @BindView(R.id.homeButton)
    ImageButton homeButton;

    @BindView(R.id.editButton)
    ImageButton editButton;

    @BindView(R.id.shareButton)
    ImageButton shareButton;

    @BindView(R.id.deleteButton)
    ImageButton deleteButton;

    @BindView(R.id.no_item)
    TextView noItemView;

    private PhotoPagerAdapter pagerAdapter;
    /**
     * access$5800 hands out this list itself, so changes made through it change the activity's
     * photos.
     */
    private List<Photo> photos;
    private int currentPosition;
    private String photoPath;
    private boolean inEditMode;
    private Uri imageUri;

    static
    {
        fixHelper.fixfunc(new int[]{3418, 3419, 3420, 3421, 3422, 3423, 3424, 3425, 3426, 3427, 3428});
    }

    public GalleryActivity()
    {
    }

    /**
     * Static route to the private currentPosition. It reads the field and changes nothing.
     */
    static int access$4400(GalleryActivity activity)
    {
        return activity.currentPosition;
    }

    /**
     * Writes currentPosition and returns the same value, so it can be used inside an expression.
     */
    static int access$4900(GalleryActivity activity, int position)
    {
        activity.currentPosition = position;
        return position;
    }

    /**
     * Returns the list reference, not a copy.
     */
    static List access$5800(GalleryActivity activity)
    {
        return activity.photos;
    }

    static boolean access$6600(GalleryActivity activity)
    {
        return activity.inEditMode;
    }

    /**
     * Calls the private c(). A null activity throws NullPointerException.
     */
    static void access$6700(GalleryActivity activity)
    {
        activity.c();
    }

    /**
     * Returns the adapter field as stored. It can be null if it was never assigned.
     */
    static PhotoPagerAdapter access$6800(GalleryActivity activity)
    {
        return activity.pagerAdapter;
    }

    private native int a(int paramInt);

    private native int a(String paramString);

    private native void b();

    private native void c();

    private native Photo d();

    private native void e();

    public native void a();

    /**
     * These five raw ids must match the views meant to handle clicks here. An id missing from the
     * list never reaches onClick.
     */
    @OnClick(value={2131624067, 2131624068, 2131624069, 2131624070, 2131624071})
    public native void onClick(View paramView);

    @Override
    protected native void onCreate(Bundle paramBundle);

    @Override
    protected native void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent);
}
