package com.op.blinkingcamera.display;

import com.ali.fixHelper;
import com.op.blinkingcamera.model.entity.UpdateInfo;

/**
 * Runnable that carries one UpdateInfo. Both fields are set once in the constructor.
 */
class AboutUsActivity$1$1 implements Runnable
{
    UpdateInfo info;
    AboutUsActivity$1 outer;

    static
    {
        fixHelper.fixfunc(new int[]{463, 464});
    }

    AboutUsActivity$1$1(AboutUsActivity$1 activity$1, UpdateInfo info)
    {
        this.outer = activity$1;
        this.info = info;
    }

    @Override
    public void run() {
        AboutUsActivity.setUpdateInfo(outer.activity, info);
        AboutUsActivity.showUpdateInfo(outer.activity, info);
    }
}
