package com.op.blinkingcamera.display;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.color.rainbow.camera.R;
import com.op.blinkingcamera.base.BaseActivity;
import com.op.blinkingcamera.display.adapter.PhotoPagerAdapter;
import com.op.blinkingcamera.display.widget.PhotoViewPager;
import com.op.blinkingcamera.model.entity.Photo;
import com.op.blinkingcamera.utils.DirectoryLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity
{
    /** The path of the photo to open at; without it the gallery opens at the newest. */
    public static final String EXTRA_PHOTO_PATH = "photo_path";
    private static final int REQUEST_EDIT = 1;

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

    private int a(int paramInt) {
        return Math.max(0, Math.min(paramInt, photos.size() - 1));
    }

    private int a(String paramString) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getPath().equals(paramString)) {
                return i;
            }
        }
        return 0;
    }

    private void b() {
        DirectoryLoader.load(this, new GalleryActivity$3(this));
    }

    private void c() {
        if (buttonLayer.getVisibility() == View.VISIBLE) {
            AnimationHelper.hideSlidingOut(this, buttonLayer, 300);
        } else {
            AnimationHelper.showSlidingIn(this, buttonLayer, 300);
        }
    }

    private Photo d() {
        return photos.get(a(currentPosition));
    }

    private void e() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_confirm)
                .setPositiveButton(android.R.string.ok, new GalleryActivity$5(this))
                .setNegativeButton(android.R.string.cancel, new GalleryActivity$6(this))
                .setOnDismissListener(new GalleryActivity$4(this))
                .show();
    }

    public void a() {
        boolean empty = photos.isEmpty();
        noItemView.setVisibility(empty ? View.VISIBLE : View.GONE);
        photoViewPager.setVisibility(empty ? View.GONE : View.VISIBLE);
        buttonLayer.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // The photo the intent names once, then wherever the user was.
            currentPosition = photoPath != null ? a(photoPath) : a(currentPosition);
            photoPath = null;
            photoViewPager.setCurrentItem(currentPosition, false);
        }
    }

    /**
     * These five raw ids must match the views meant to handle clicks here. An id missing from the
     * list never reaches onClick.
     */
    @OnClick(value={2131624067, 2131624068, 2131624069, 2131624070, 2131624071})
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.homeButton:
                Intent home = getPackageManager().getLaunchIntentForPackage(getPackageName());
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                break;
            case R.id.editButton:
                imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, d().getId());
                Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(imageUri, "image/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                inEditMode = true;
                startActivityForResult(edit, REQUEST_EDIT);
                break;
            case R.id.deleteButton:
                c();
                e();
                break;
            default:
                // The bar itself: the click is taken so that it doesn't reach the photo.
                break;
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        photoPath = getIntent().getStringExtra(EXTRA_PHOTO_PATH);
        photos = new ArrayList<>();
        pagerAdapter = new PhotoPagerAdapter(this, photos);
        pagerAdapter.setOnViewTapListener(new GalleryActivity$2(this));
        photoViewPager.setAdapter(pagerAdapter);
        photoViewPager.addOnPageChangeListener(new GalleryActivity$1(this));
        b();
    }

    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if (paramInt1 == REQUEST_EDIT) {
            inEditMode = false;
            if (paramInt2 == RESULT_OK) {
                b();
            }
        }
    }
}
