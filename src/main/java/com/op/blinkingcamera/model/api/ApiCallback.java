/*
 * Implemented by AboutUsUpdateCallback; ApiClient.checkUpdate calls it once per request.
 */
package com.op.blinkingcamera.model.api;

/**
 * Receives the update server's answer, on the thread that asked it.
 */
public interface ApiCallback {
    void onCallback(BaseResponse response);
}
