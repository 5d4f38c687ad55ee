package com.op.blinkingcamera.display.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

public class PopupDirectoryListAdapter$ViewHolder$$ViewBinder<T extends PopupDirectoryListAdapter.ViewHolder>
  implements ViewBinder
{
  // Registers the native implementations of this class's methods.
  static
  {
    fixHelper.fixfunc(new int[] { 1995, 1996, 1997 });
  }

  public native Unbinder bindViews(Finder finder, T target, Object source);
  
  @Override
  public native Unbinder bind(Finder finder, Object target, Object source);
  
  /**
   * Returned from binding. Calling unbind() releases the views that were bound into target.
   */
  protected static class ViewHolderUnbinder<T extends PopupDirectoryListAdapter.ViewHolder>
    implements Unbinder
  {
    protected T target;

    static
    {
      fixHelper.fixfunc(new int[] { 8078, 8079 });
    }
    
    protected ViewHolderUnbinder(T target, Finder finder, Object source) {}
    
    @Override
    public native void unbind();
  }
}
