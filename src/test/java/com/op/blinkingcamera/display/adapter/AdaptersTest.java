/*
 * Robolectric tests of the two display adapters over two PhotoDirectory objects holding three
 * photos in all. The grid is a real RecyclerView with three columns, laid out at 480 by 800 so
 * that cells can be clicked in multiple and single selection mode, with the listener calls
 * recorded in order. The directory list is a ListView used to check row text, reuse of a row
 * passed back as convertView, and the ButterKnife unbind of the row's holder.
 */
package com.op.blinkingcamera.display.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.color.rainbow.camera.R;
import com.op.blinkingcamera.model.entity.PhotoDirectory;

import butterknife.ButterKnife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<PhotoDirectory> directories = Arrays.asList(
            new PhotoDirectory("1", "Camera", "/DCIM/a.jpg"), new PhotoDirectory("2", "Screenshots", "/c.jpg"));

    {
        // An instance initializer runs for each new test instance, so every test starts with fresh
        // photo lists. The grid shows all three photos across both directories, in the order
        // a.jpg, b.jpg, c.jpg.
        directories.get(0).addPhoto(1, "/DCIM/a.jpg");
        directories.get(0).addPhoto(2, "/DCIM/b.jpg");
        directories.get(1).addPhoto(3, "/c.jpg");
    }

    private void layOut(View view) {
        if (view.getParent() == null) {
            // Attaches the view only on the first call. Later calls only measure and lay out
            // again, which rebinds visible cells to show the current selection.
            activity.setContentView(view);
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static PopupDirectoryListAdapter.ViewHolder holder(View row) {
        // The holder is stored as the row's tag.
        return (PopupDirectoryListAdapter.ViewHolder) row.getTag();
    }

    private static int mask(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null before a layout pass, so callers lay out
        // the grid first.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.selection_mask).getVisibility();
    }

    @Test
    public void photoGridSelectsOneOrManyAndTellsItsListeners() {
        PhotoGridAdapter adapter = new PhotoGridAdapter(activity, directories);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        // With no item animator, selection changes apply at once instead of leaving animating
        // views behind.
        grid.setItemAnimator(null);
        grid.setAdapter(adapter);
        layOut(grid);
        assertEquals(3, grid.getChildCount());
        List<String> clicks = new ArrayList<>();
        adapter.setOnPhotoClickListener((view, position, selected) -> clicks.add(position + ":" + selected));
        adapter.setOnPhotoLongClickListener((view, position) -> clicks.add("long " + position));

        adapter.setSelectionMode(SelectableAdapter.MODE_MULTIPLE);
        // Clicks 0, 2, 1 and 0 give the listener 0:true, 2:true, 1:true and 0:false. That leaves
        // positions 2 and 1 selected, reported in that order as "/c.jpg" then "/DCIM/b.jpg".
        for (int position : new int[]{0, 2, 1, 0}) {
            grid.getChildAt(position).performClick();
        }
        layOut(grid);
        assertEquals(Arrays.asList("/c.jpg", "/DCIM/b.jpg"), adapter.getSelectedPaths());
        assertEquals(View.VISIBLE, mask(grid, 1));

        adapter.setSelectionMode(SelectableAdapter.MODE_SINGLE);
        grid.getChildAt(0).performClick();
        layOut(grid);
        // After the switch to single mode, the one click leaves only a.jpg selected, and position
        // 1's mask is GONE again.
        assertEquals(Collections.singletonList("/DCIM/a.jpg"), adapter.getSelectedPaths());
        assertEquals(View.GONE, mask(grid, 1));
        // The long-click listener receives only the position, with no selection flag.
        grid.getChildAt(2).performLongClick();
        assertEquals(Arrays.asList("0:true", "2:true", "1:true", "0:false", "0:true", "long 2"), clicks);
    }

    @Test
    public void directoryListShowsCoverNameAndCountAndItsHolderUnbinds() {
        PopupDirectoryListAdapter adapter = new PopupDirectoryListAdapter(activity, directories);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        layOut(list);
        View row = list.getChildAt(0);
        // Row 0 is the first directory, which holds two photos.
        assertEquals("Photos: 2", ((TextView) row.findViewById(R.id.dir_num)).getText().toString());
        // When row 0 is passed back as convertView for position 1, the same view is reused and
        // rebound through its tag holder to the second directory's name.
        assertSame(row, adapter.getView(1, row, list));
        assertEquals("Screenshots", holder(row).dirName.getText().toString());
        // Unbinding a fresh ButterKnife binding on the same holder nulls its bound fields.
        ButterKnife.bind(holder(row), row).unbind();
        assertNull(holder(row).dirName);
    }
}
