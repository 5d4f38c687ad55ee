package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;
import com.color.rainbow.camera.R;

/**
 * ButterKnife binder for GalleryActivity. The bound on T lets subclasses of the activity be bound
 * too.
 */
public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ViewBinder
{
    static
    {
        fixHelper.fixfunc(new int[]{1183, 1184, 1185});
    }

    public GalleryActivity$$ViewBinder()
    {
    }

    public Unbinder a(Finder paramFinder, T paramT, Object paramObject) {
        Holder<T> holder = new Holder<>(paramT, paramFinder, paramObject);
        paramT.photoViewPager = paramFinder.findRequiredView(paramObject, R.id.photoViewPager, "field 'photoViewPager'");
        holder.buttonLayerView = paramT.buttonLayer = paramFinder.findRequiredView(paramObject, R.id.buttonLayer, "field 'buttonLayer'");
        holder.buttonLayerView.setOnClickListener(new GalleryActivity$$ViewBinder$Holder$1(holder, paramT));
        holder.backView = paramT.backButton = paramFinder.findRequiredView(paramObject, R.id.backButton, "field 'backButton'");
        holder.backView.setOnClickListener(new GalleryActivity$$ViewBinder$Holder$2(holder, paramT));
        holder.homeView = paramT.homeButton = paramFinder.findRequiredView(paramObject, R.id.homeButton, "field 'homeButton'");
        holder.homeView.setOnClickListener(new GalleryActivity$$ViewBinder$Holder$3(holder, paramT));
        holder.editView = paramT.editButton = paramFinder.findRequiredView(paramObject, R.id.editButton, "field 'editButton'");
        holder.editView.setOnClickListener(new GalleryActivity$$ViewBinder$Holder$4(holder, paramT));
        paramT.shareButton = paramFinder.findRequiredView(paramObject, R.id.shareButton, "field 'shareButton'");
        holder.deleteView = paramT.deleteButton = paramFinder.findRequiredView(paramObject, R.id.deleteButton, "field 'deleteButton'");
        holder.deleteView.setOnClickListener(new GalleryActivity$$ViewBinder$Holder$5(holder, paramT));
        paramT.noItemView = paramFinder.findRequiredView(paramObject, R.id.no_item, "field 'noItemView'");
        return holder;
    }

    @Override
    public Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2) {
        return a(paramFinder, (T) paramObject1, paramObject2);
    }

    /**
     * Implements Unbinder. The constructor stores only target, so all five view fields start null
     * and must be assigned before unbind uses them.
     */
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
            this.target = target;
        }

        @Override
        public void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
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
