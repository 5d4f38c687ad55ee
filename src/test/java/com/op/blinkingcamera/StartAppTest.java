package com.op.blinkingcamera;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(com.color.rainbow.camera.R.id.no_item).isShown());
        StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName() + "\n");
        describe(activity.getWindow().getDecorView(), "  ", screen);
        System.out.println(screen);
        assertTrue(screen.toString().startsWith("GalleryActivity\n"));
        assertTrue(screen.toString().contains("TextView no_item \"No items\""));
    }

    /** Each shown view with its id, its text or description. */
    private static void describe(View view, String indent, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            out.append(indent).append(view.getClass().getSimpleName()).append(' ')
                    .append(view.getResources().getResourceEntryName(view.getId()));
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            out.append(text == null ? "" : " \"" + text + "\"").append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            describe(((ViewGroup) view).getChildAt(i), indent, out);
        }
    }
}
