package com.op.blinkingcamera.display.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

import java.util.HashMap;

/**
 * ViewPager that remembers the last touch point to decide whether to take over a drag. It also
 * keeps page views keyed by position, for transforming pages while scrolling.
 */
public class PhotoViewPager
  extends ViewPager
{
  private float lastX;
  private float lastY;
  private View leftView;
  private View rightView;
  private HashMap<Integer, View> pageViews;

  // Registers the native implementations of this class's methods.
  static
  {
    fixHelper.fixfunc(new int[] { 819, 820, 821, 822, 823, 824, 825 });
  }
  
  /**
   * This is the only constructor, so the pager can only be created by inflating it from a layout.
   */
  public PhotoViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public native View getPageView(int position);
  
  protected native void transformPage(View page, View toPage, float pageWidthTimes, int position);
  
  /**
   * Decides from the drag distance dx whether the pager claims the gesture instead of its child.
   */
  private native boolean shouldInterceptDrag(float dx);
  
  @Override
  public native boolean onTouchEvent(MotionEvent ev);
  
  @Override
  public native boolean onInterceptTouchEvent(MotionEvent ev);
  
  @Override
  public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
