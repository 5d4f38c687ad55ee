/*
 * Shows and hides views with a one-shot view animation of a given length, with slide-in and
 * slide-out from the bottom as defaults. Visibility uses the raw values 0 for VISIBLE and 4 for
 * INVISIBLE, so a hidden view keeps its layout space.
 */
package com.op.blinkingcamera.display;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.color.rainbow.camera.R;

public class AnimationHelper
{
    public static void hideSlidingOut(Context context, View view, int duration)
    {
        int id = R.anim.slide_out_bottom;
        hideWithAnimation(context, view, duration, id);
    }

    public static void hideWithAnimation(Context context, View view, int duration, int animationId)
    {
        int visibility = view.getVisibility();
        // Animates only a view that is visible and only for a non-zero duration; the view is made
        // INVISIBLE either way.
        if ((duration != 0) && (visibility == 0)) {
            Animation animation = AnimationUtils.loadAnimation(context, animationId);
            animation.setDuration(duration);
            view.startAnimation(animation);
        }
        view.setVisibility(4);
    }

    public static void showSlidingIn(Context context, View view, int duration)
    {
        int id = R.anim.slide_in_bottom;
        showWithAnimation(context, view, duration, id);
    }

    public static void showWithAnimation(Context context, View view, int duration, int animationId)
    {
        int visibility = view.getVisibility();
        // An already visible view is left alone, so repeated calls don't restart the animation; a
        // GONE or INVISIBLE view is made VISIBLE.
        if (visibility == 0) {
            return;
        } else {
            if (duration != 0)
            {
                Animation animation = AnimationUtils.loadAnimation(context, animationId);
                animation.setDuration(duration);
                view.startAnimation(animation);
            }
            view.setVisibility(0);
        }
    }
}
