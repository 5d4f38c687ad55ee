/*
 * Turns an update-server answer into work on the screen: it keeps the release only for a CODE_OK
 * answer and hands it to AboutUsShowUpdateRunnable. ApiClient.checkUpdate calls back on its own
 * background thread, so the activity is reached only through runOnUiThread.
 */
package com.op.blinkingcamera.display;

import com.ali.fixHelper;
import com.op.blinkingcamera.model.api.ApiCallback;
import com.op.blinkingcamera.model.api.BaseResponse;
import com.op.blinkingcamera.model.entity.UpdateInfo;

/**
 * ApiCallback tied to one activity. It keeps that activity reachable until the callback itself is
 * released.
 */
class AboutUsUpdateCallback implements ApiCallback
{
    AboutUsActivity activity;

    static
    {
        fixHelper.fixfunc(new int[]{2963, 2964});
    }

    AboutUsUpdateCallback(AboutUsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCallback(BaseResponse response) {
        // A failure answer and an OK answer without data both reach the activity as null.
        UpdateInfo info = response.code == BaseResponse.CODE_OK ? response.data : null;
        activity.runOnUiThread(new AboutUsShowUpdateRunnable(this, info));
    }
}
