/*
 * Applies a grid-cell click to the adapter's selection and then reports the click. In
 * MODE_MULTIPLE the photo's selection toggles. Otherwise the clicked photo becomes the selected
 * one, and the cells that held the selection are refreshed too. The cell's own position is
 * refreshed before onPhotoClick passes on the resulting selected state.
 */
package com.op.blinkingcamera.display.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.op.blinkingcamera.model.entity.Photo;

import java.util.List;

/**
 * Click handler for one grid cell. It keeps that cell's position, photo and selection flag
 * together with the adapter it acts on.
 */
class PhotoGridClickListener
  implements View.OnClickListener
{
  int position;
  Photo photo;
  /**
   * Overwritten by each click with the photo's state after that click.
   */
  boolean selected;
  PhotoGridAdapter adapter;

  // Registers the native implementations of this class's methods.
  static
  {
    fixHelper.fixfunc(new int[] { 6128, 6129 });
  }

  PhotoGridClickListener(PhotoGridAdapter adapter, int position, Photo photo, boolean selected) {
    this.adapter = adapter;
    this.position = position;
    this.photo = photo;
    this.selected = selected;
  }
  
  @Override
  public void onClick(View view) {
    if (adapter.selectionMode == SelectableAdapter.MODE_MULTIPLE) {
      selected = adapter.toggleSelection(photo);
    } else {
      // Single selection: the cells that lose it change too.
      List<Photo> photos = adapter.getDirectories();
      // Read before setSelected runs, so these are the cells losing the selection. indexOf finds
      // each of them in the adapter's list.
      for (Object old : adapter.getSelectedPhotos()) {
        adapter.notifyItemChanged(photos.indexOf(old));
      }
      adapter.setSelected(photo);
      // Clicking the photo that is already selected leaves it selected.
      selected = true;
    }
    adapter.notifyItemChanged(position);
    adapter.onPhotoClick(view, position, selected);
  }
}
