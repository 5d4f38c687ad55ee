/*
 * Pages through the photos that DirectoryLoader finds and offers back, home, edit and delete
 * actions on a bottom button bar. onCreate binds the views, builds an empty photo list and the
 * pager adapter, then starts loading; showPhotos switches between the pager and an empty-list
 * message and moves to the requested or last position. Helper classes in this package reach
 * private state through the static accessors. Editing hands the photo's MediaStore URI to another
 * app and reloads only when that app returns RESULT_OK.
 */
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
    /**
     * Request code matched in onActivityResult to tell the editor's result from any other.
     */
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
     * getPhotos hands out this list itself, so changes made through it change the activity's
     * photos.
     */
    private List<Photo> photos;
    /**
     * Index of the page shown, also changed through setCurrentPosition; readers clamp it because
     * the list may have shrunk since it was set.
     */
    private int currentPosition;
    /**
     * Path from the intent, used once by showPhotos and then cleared.
     */
    private String photoPath;
    /**
     * True from starting the editor until its result returns.
     */
    private boolean inEditMode;
    private Uri imageUri;

    static
    {
        fixHelper.fixfunc(new int[]{3418, 3419, 3420, 3421, 3422, 3423, 3424, 3425, 3426, 3427, 3428});
    }

    public GalleryActivity()
    {
    }

    static int getCurrentPosition(GalleryActivity activity)
    {
        return activity.currentPosition;
    }

    static int setCurrentPosition(GalleryActivity activity, int position)
    {
        activity.currentPosition = position;
        return position;
    }

    static List getPhotos(GalleryActivity activity)
    {
        return activity.photos;
    }

    static boolean isInEditMode(GalleryActivity activity)
    {
        return activity.inEditMode;
    }

    /**
     * Calls the private toggleButtonLayer(). A null activity throws NullPointerException.
     */
    static void toggleButtonLayer(GalleryActivity activity)
    {
        activity.toggleButtonLayer();
    }

    static PhotoPagerAdapter getPagerAdapter(GalleryActivity activity)
    {
        return activity.pagerAdapter;
    }

    /**
     * Keeps an index inside the list. With 5 photos, 7 becomes 4 and -2 becomes 0; with an empty
     * list size - 1 is -1 and the result is 0, which is not a valid index.
     */
    private int clampPosition(int position) {
        return Math.max(0, Math.min(position, photos.size() - 1));
    }

    private int indexOfPath(String path) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getPath().equals(path)) {
                return i;
            }
        }
        // A path not in the list falls back to the first photo.
        return 0;
    }

    private void loadPhotos() {
        DirectoryLoader.load(this, new GalleryDirectoryCallback(this));
    }

    private void toggleButtonLayer() {
        // The bar is shown whenever it is not VISIBLE, so a GONE bar left by an empty list also
        // slides in.
        if (buttonLayer.getVisibility() == View.VISIBLE) {
            AnimationHelper.hideSlidingOut(this, buttonLayer, 300);
        } else {
            AnimationHelper.showSlidingIn(this, buttonLayer, 300);
        }
    }

    private Photo getCurrentPhoto() {
        // Throws IndexOutOfBoundsException on an empty list, since the clamp still returns 0.
        return photos.get(clampPosition(currentPosition));
    }

    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_confirm)
                .setPositiveButton(android.R.string.ok, new GalleryDeleteConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new GalleryDeleteCancelListener(this))
                .setOnDismissListener(new GalleryDeleteDismissListener(this))
                .show();
    }

    public void showPhotos() {
        // Empty and non-empty lists swap which of the message, pager and button bar is visible.
        boolean empty = photos.isEmpty();
        noItemView.setVisibility(empty ? View.VISIBLE : View.GONE);
        photoViewPager.setVisibility(empty ? View.GONE : View.VISIBLE);
        buttonLayer.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // The photo the intent names once, then wherever the user was.
            currentPosition = photoPath != null ? indexOfPath(photoPath) : clampPosition(currentPosition);
            photoPath = null;
            // false jumps straight to the page without a scroll animation.
            photoViewPager.setCurrentItem(currentPosition, false);
        }
    }

    /**
     * These five ids must match the views meant to handle clicks here. An id missing from the
     * list never reaches onClick.
     */
    @OnClick(value={R.id.buttonLayer, R.id.backButton, R.id.homeButton, R.id.editButton, R.id.deleteButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.homeButton:
                Intent home = getPackageManager().getLaunchIntentForPackage(getPackageName());
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above the launch activity when it
                // is already in the task, instead of stacking a copy on top.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                break;
            case R.id.editButton:
                // The edit target is the MediaStore row of the current photo, found by its id; the
                // grant flags let the receiving app read and write it.
                imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getCurrentPhoto().getId());
                Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(imageUri, "image/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Set before the editor starts and cleared in onActivityResult whatever the
                // result.
                inEditMode = true;
                startActivityForResult(edit, REQUEST_EDIT);
                break;
            case R.id.deleteButton:
                // The bar slides out of the way before the confirm dialog opens; the dialog's
                // buttons and dismissal go to the listener classes given to it.
                toggleButtonLayer();
                confirmDelete();
                break;
            default:
                // The bar itself: the click is taken so that it doesn't reach the photo.
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        photoPath = getIntent().getStringExtra(EXTRA_PHOTO_PATH);
        // The list must exist before the adapter receives it and before loading starts; photoPath
        // is read first so the first showPhotos can use it.
        photos = new ArrayList<>();
        pagerAdapter = new PhotoPagerAdapter(this, photos);
        pagerAdapter.setOnViewTapListener(new GalleryViewTapListener(this));
        photoViewPager.setAdapter(pagerAdapter);
        photoViewPager.addOnPageChangeListener(new GalleryPageChangeListener(this));
        loadPhotos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT) {
            inEditMode = false;
            if (resultCode == RESULT_OK) {
                // Only a successful edit reloads the photos; a cancelled one leaves the list as it
                // was.
                loadPhotos();
            }
        }
    }
}
