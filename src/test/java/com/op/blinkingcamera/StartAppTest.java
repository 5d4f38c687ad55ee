/*
 * Robolectric test that finds the launcher activity through the package manager instead of naming
 * a class. It starts that activity with the same MAIN/LAUNCHER intent and waits until its no_item
 * view is shown. It then prints a text dump of every shown view that has an id and text, and
 * compares the dump with the expected empty-gallery screen.
 */
package com.op.blinkingcamera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** README's start command: the manifest's launcher activity, started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startsTheLauncherActivityAndPrintsItsScreen() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only activities of this package that declare MAIN and LAUNCHER match. If none does,
        // resolveActivity returns null and the test fails here with a NullPointerException.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        // asSubclass throws ClassCastException when the resolved class is not an Activity. setup()
        // drives the activity through create, start and resume before the screen is read.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        // Polls rather than asserting at once, so no_item may become shown only after later
        // main-looper work.
        TestSupport.waitFor(() -> activity.findViewById(com.color.rainbow.camera.R.id.no_item).isShown());
        StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName());
        describe(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
        // The expected dump has the class's simple name, then one indented "entry: text" line per
        // view that passes describe's filter. Here only no_item does.
        assertEquals("GalleryActivity\n  no_item: No items", screen.toString());
    }

    /** The shown views that have an id and a text or description. */
    private static void describe(View view, StringBuilder out) {
        // TextViews report their text; all other views report their content description.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (view.isShown() && view.getId() != View.NO_ID && text != null && text.length() > 0) {
            out.append("\n  ").append(view.getResources().getResourceEntryName(view.getId())).append(": ").append(text);
        }
        // The instanceof test sits in the loop condition, so leaf views run no iterations. The
        // recursion is depth-first in child order, which fixes the line order of the dump.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
