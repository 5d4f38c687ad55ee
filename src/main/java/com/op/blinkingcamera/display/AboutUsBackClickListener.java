/*
 * Forwards a debounced click on its bound view to AboutUsActivity.onClick with that view. The
 * update listener forwards to the same method, so the activity tells the two controls apart by the
 * view alone.
 */
package com.op.blinkingcamera.display;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * ButterKnife's debouncing base drops further clicks that arrive before the first is handled, so
 * doClick runs once per burst.
 */
class AboutUsBackClickListener extends DebouncingOnClickListener
{
    AboutUsActivity activity;
    AboutUsActivity$$ViewBinder.Holder holder;

    static
    {
        fixHelper.fixfunc(new int[]{7266, 7267});
    }

    /**
     * Both references are kept for the listener's lifetime, so the activity stays reachable while
     * it is registered.
     */
    AboutUsBackClickListener(AboutUsActivity$$ViewBinder.Holder holder, AboutUsActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Android delivers view clicks on the main thread, so onClick runs there too.
        activity.onClick(view);
    }
}
