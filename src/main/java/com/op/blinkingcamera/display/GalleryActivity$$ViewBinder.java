package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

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

    public native Unbinder a(Finder paramFinder, T paramT, Object paramObject);

    @Override
    public native Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2);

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
        public native void unbind();
    }
}
