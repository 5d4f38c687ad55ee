/*
 * Fills and clears the view fields of the directory popup's ViewHolder for ButterKnife. bind casts
 * the target and looks up the cover, name and count views by id, and the unbinder it returns later
 * sets them to null. The unbinder holds the target until unbind, and a second unbind throws.
 */
package com.op.blinkingcamera.display.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;
import com.color.rainbow.camera.R;

public class PopupDirectoryListAdapter$ViewHolder$$ViewBinder<T extends PopupDirectoryListAdapter.ViewHolder>
  implements ViewBinder
{
  // Registers the native implementations of this class's methods.
  static
  {
    fixHelper.fixfunc(new int[] { 1995, 1996, 1997 });
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Each lookup is required; the string names the field in the error ButterKnife raises when the
    // view is missing.
    target.dirCoverImage = finder.findRequiredView(source, R.id.dir_cover_image, "field 'dirCoverImage'");
    target.dirName = finder.findRequiredView(source, R.id.dir_name, "field 'dirName'");
    target.dirNum = finder.findRequiredView(source, R.id.dir_num, "field 'dirNum'");
    return new ViewHolderUnbinder<>(target, finder, source);
  }
  
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Unchecked cast: the target must be a PopupDirectoryListAdapter.ViewHolder, or a
    // ClassCastException follows.
    return bindViews(finder, (T) target, source);
  }
  
  protected static class ViewHolderUnbinder<T extends PopupDirectoryListAdapter.ViewHolder>
    implements Unbinder
  {
    protected T target;

    static
    {
      fixHelper.fixfunc(new int[] { 8078, 8079 });
    }
    
    protected ViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;
    }
    
    @Override
    public void unbind() {
        // Dropping target after clearing makes a second call throw instead of passing quietly.
        if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        }
        target.dirCoverImage = null;
        target.dirName = null;
        target.dirNum = null;
        target = null;
    }
  }
}
