/*
 * Applies one update-check result on whatever thread runs it. AboutUsUpdateCallback posts it with
 * runOnUiThread, so the activity's views are reached only from the main thread.
 */
package com.op.blinkingcamera.display;

import com.ali.fixHelper;
import com.op.blinkingcamera.model.entity.UpdateInfo;

/**
 * Runnable that carries one UpdateInfo. Both fields are set once in the constructor.
 */
class AboutUsShowUpdateRunnable implements Runnable
{
    UpdateInfo info;
    AboutUsUpdateCallback outer;

    static
    {
        fixHelper.fixfunc(new int[]{463, 464});
    }

    AboutUsShowUpdateRunnable(AboutUsUpdateCallback outer, UpdateInfo info)
    {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void run() {
        // Stored before it is shown. info is null when the answer was not CODE_OK or when it
        // carried no release.
        AboutUsActivity.setUpdateInfo(outer.activity, info);
        AboutUsActivity.showUpdateInfo(outer.activity, info);
    }
}
