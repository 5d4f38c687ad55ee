/*
 * Connects GalleryActivity's eight view fields to the layout. Five of them, the button bar and the
 * back, home, edit and delete buttons, get click listeners and are also kept on the returned
 * Holder, while the pager, share button and empty-list text are only stored on the target. unbind
 * detaches those five listeners, nulls every bound field and may be called once.
 */
package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;
import com.color.rainbow.camera.R;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ViewBinder
{
    static
    {
        fixHelper.fixfunc(new int[]{1183, 1184, 1185});
    }

    public GalleryActivity$$ViewBinder()
    {
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        Holder<T> holder = new Holder<>(target, finder, source);
        // The pager gets no listener here; its tap and page-change listeners are set in
        // GalleryActivity.onCreate.
        target.photoViewPager = finder.findRequiredView(source, R.id.photoViewPager, "field 'photoViewPager'");
        holder.buttonLayerView = target.buttonLayer = finder.findRequiredView(source, R.id.buttonLayer, "field 'buttonLayer'");
        holder.buttonLayerView.setOnClickListener(new GalleryButtonLayerClickListener(holder, target));
        holder.backView = target.backButton = finder.findRequiredView(source, R.id.backButton, "field 'backButton'");
        holder.backView.setOnClickListener(new GalleryBackClickListener(holder, target));
        holder.homeView = target.homeButton = finder.findRequiredView(source, R.id.homeButton, "field 'homeButton'");
        holder.homeView.setOnClickListener(new GalleryHomeClickListener(holder, target));
        holder.editView = target.editButton = finder.findRequiredView(source, R.id.editButton, "field 'editButton'");
        holder.editView.setOnClickListener(new GalleryEditClickListener(holder, target));
        // The share button is bound but gets no click listener in this binder.
        target.shareButton = finder.findRequiredView(source, R.id.shareButton, "field 'shareButton'");
        holder.deleteView = target.deleteButton = finder.findRequiredView(source, R.id.deleteButton, "field 'deleteButton'");
        holder.deleteView.setOnClickListener(new GalleryDeleteClickListener(holder, target));
        target.noItemView = finder.findRequiredView(source, R.id.no_item, "field 'noItemView'");
        return holder;
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The unchecked cast erases to GalleryActivity, so a target of any other type fails with
        // ClassCastException here.
        return bindViews(finder, (T) target, source);
    }

    protected static class Holder<T extends GalleryActivity> implements Unbinder
    {
        protected T target;
        private View buttonLayerView;
        private View backView;
        private View homeView;
        private View editView;
        private View deleteView;

        static
        {
            fixHelper.fixfunc(new int[]{1407, 1408});
        }

        protected Holder(T target, Finder finder, Object source)
        {
            // finder and source are not used; only the target is kept.
            this.target = target;
        }

        @Override
        public void unbind() {
            // target becomes null at the end of unbind, so this catches a second call.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Only the five views that received listeners are visited; each is non-null after a
            // successful bind.
            for (View view : new View[]{buttonLayerView, backView, homeView, editView, deleteView}) {
                view.setOnClickListener(null);
            }
            buttonLayerView = backView = homeView = editView = deleteView = null;
            target.photoViewPager = null;
            target.buttonLayer = null;
            target.backButton = target.homeButton = target.editButton = target.shareButton = target.deleteButton = null;
            target.noItemView = null;
            target = null;
        }
    }
}
