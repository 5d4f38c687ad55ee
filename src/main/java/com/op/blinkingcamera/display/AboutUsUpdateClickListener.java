/*
 * Second debounced click forwarder of the about screen. Like the back listener, it passes the
 * clicked view to AboutUsActivity.onClick, so both controls end up in one method that branches on
 * the view.
 */
package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Debounced like the first listener: a quick second tap is ignored until the first click has been
 * handled.
 */
class AboutUsUpdateClickListener extends DebouncingOnClickListener
{
    AboutUsActivity activity;
    AboutUsActivity$$ViewBinder.Holder holder;

    static
    {
        fixHelper.fixfunc(new int[]{7250, 7251});
    }

    /**
     * Keeps the holder and the activity, so neither can be released while this listener is
     * attached.
     */
    AboutUsUpdateClickListener(AboutUsActivity$$ViewBinder.Holder holder, AboutUsActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view, not the listener, tells the activity which control was pressed.
        activity.onClick(view);
    }
}
