/*
 * Connects AboutUsActivity's fields to its layout views and click handling. bindViews looks up
 * four views by id, stores them on the target and attaches click listeners to the back and update
 * buttons. The returned Holder keeps those two buttons so unbind can detach their listeners and
 * null all four fields; a second unbind throws IllegalStateException.
 */
package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;
import com.color.rainbow.camera.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder
{
    static
    {
        fixHelper.fixfunc(new int[]{6414, 6415, 6416});
    }

    public AboutUsActivity$$ViewBinder()
    {
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        Holder<T> holder = new Holder<>(target, finder, source);
        // The chained assignment stores the same view on both holder and target; the string names
        // the field for the lookup's error message.
        holder.backButtonView = target.backBtn = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        holder.backButtonView.setOnClickListener(new AboutUsBackClickListener(holder, target));
        target.versionView = finder.findRequiredView(source, R.id.version, "field 'versionView'");
        holder.updateButtonView = target.updateBtn = finder.findRequiredView(source, R.id.update_btn, "field 'updateBtn'");
        holder.updateButtonView.setOnClickListener(new AboutUsUpdateClickListener(holder, target));
        target.updateTips = finder.findRequiredView(source, R.id.update_tips, "field 'updateTips'");
        return holder;
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The unchecked cast erases to AboutUsActivity, so a target of any other type fails with
        // ClassCastException here.
        return bindViews(finder, (T) target, source);
    }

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
            // finder and source are not used; only the target is kept.
            this.target = target;
        }

        @Override
        public void unbind() {
            // target becomes null at the end of unbind, so this catches a second call.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            backButtonView.setOnClickListener(null);
            updateButtonView.setOnClickListener(null);
            backButtonView = updateButtonView = null;
            target.backBtn = target.updateBtn = null;
            target.versionView = target.updateTips = null;
            target = null;
        }
    }
}
