package com.op.blinkingcamera.display.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.op.blinkingcamera.model.entity.Photo;

/**
 * Click handler for one grid cell. It keeps that cell's position, photo and selection flag
 * together with the adapter it acts on.
 */
class PhotoGridAdapter$1
  implements View.OnClickListener
{
  int position;
  Photo photo;
  boolean selected;
  PhotoGridAdapter adapter;

  // Registers the native implementations of this class's methods.
  static
  {
    fixHelper.fixfunc(new int[] { 6128, 6129 });
  }

  PhotoGridAdapter$1(PhotoGridAdapter adapter, int position, Photo photo, boolean selected) {}
  
  @Override
  public native void onClick(View view);
}
