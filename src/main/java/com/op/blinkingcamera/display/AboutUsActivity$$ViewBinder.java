package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * ButterKnife binder for AboutUsActivity. The bound on T lets it bind subclasses as well.
 */
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder
{
    static
    {
        fixHelper.fixfunc(new int[]{6414, 6415, 6416});
    }

    public AboutUsActivity$$ViewBinder()
    {
    }

    public native Unbinder a(Finder paramFinder, T paramT, Object paramObject);

    @Override
    public native Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2);

    /**
     * Implements Unbinder. The constructor stores only target, so backButtonView and
     * updateButtonView are null until they are assigned elsewhere.
     */
    protected static class Holder<T extends AboutUsActivity> implements Unbinder
    {
        protected T target;
        private View backButtonView;
        private View updateButtonView;

        static
        {
            fixHelper.fixfunc(new int[]{178, 179});
        }

        protected Holder(T target, Finder finder, Object source)
        {
            this.target = target;
        }

        @Override
        public native void unbind();
    }
}
