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

    AboutUsActivity$1$1(AboutUsActivity$1 paramAboutUsActivity$1, UpdateInfo paramUpdateInfo)
    {
        this.outer = paramAboutUsActivity$1;
        this.info = paramUpdateInfo;
    }

    @Override
    public void run() {
        AboutUsActivity.access$4400(outer.activity, info);
        AboutUsActivity.access$4900(outer.activity, info);
    }
}
