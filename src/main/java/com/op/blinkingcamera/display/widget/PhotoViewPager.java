/*
 * ViewPager that fades and shrinks pages while scrolling. It lets child views keep drags unless a
 * drag is more horizontal than vertical and the pager can move that way. onPageScrolled looks up
 * the pages on either side of the scroll by tag, caching them in pageViews, and passes the scroll
 * offset to transformPage.
 */
package com.op.blinkingcamera.display.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

import java.util.HashMap;

public class PhotoViewPager
  extends ViewPager
{
  private float lastX;
  private float lastY;
  private View leftView;
  private View rightView;
  /**
   * Pages by position; an entry is looked up again once its view is no longer a child of this
   * pager.
   */
  private HashMap<Integer, View> pageViews;

  // Registers the native implementations of this class's methods.
  static
  {
    fixHelper.fixfunc(new int[] { 819, 820, 821, 822, 823, 824, 825 });
  }
  
  public PhotoViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
        pageViews = new HashMap<>();
  }
  
  public View getPageView(int position) {
    View view = pageViews.get(position);
    if (view == null || view.getParent() != this) {
      // The adapter tags each page with its position.
      view = findViewWithTag(position);
      // A null result is cached too, and the next call looks it up again because null fails the
      // check.
      pageViews.put(position, view);
    }
    return view;
  }
  
  protected void transformPage(View page, View toPage, float pageWidthTimes, int position) {
    if (page != null) {
      // pageWidthTimes runs from 0 to 1: at 0.5 both pages get alpha 0.5 and scale 0.9, and at 1
      // the outgoing page ends at alpha 0 and scale 0.8 while the incoming one is fully shown.
      page.setAlpha(1 - pageWidthTimes);
      page.setScaleX(1 - 0.2f * pageWidthTimes);
      page.setScaleY(1 - 0.2f * pageWidthTimes);
    }
    if (toPage != null) {
      toPage.setAlpha(pageWidthTimes);
      toPage.setScaleX(0.8f + 0.2f * pageWidthTimes);
      toPage.setScaleY(0.8f + 0.2f * pageWidthTimes);
    }
  }
  
  private boolean shouldInterceptDrag(float dx) {
    // A rightward drag (dx > 0) needs the pager able to scroll left (-1), and a leftward drag
    // needs it able to scroll right.
    return dx != 0 && canScrollHorizontally(dx > 0 ? -1 : 1);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Tracks the latest touch point while the pager handles events itself.
    lastX = ev.getX();
    lastY = ev.getY();
    return super.onTouchEvent(ev);
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      lastX = ev.getX();
      lastY = ev.getY();
    } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
      // dx is measured from the down point, because inside interception only ACTION_DOWN updates
      // lastX.
      float dx = ev.getX() - lastX;
      // Up-and-down drags stay with the page.
      if (Math.abs(dx) <= Math.abs(ev.getY() - lastY) || !shouldInterceptDrag(dx)) {
        return false;
      }
    }
    return super.onInterceptTouchEvent(ev);
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    leftView = getPageView(position);
    rightView = getPageView(position + 1);
    transformPage(leftView, rightView, positionOffset, position);
  }
}
