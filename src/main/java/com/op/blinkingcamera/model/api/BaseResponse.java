/*
 * Immutable result passed from ApiClient to its callback. CODE_FAILED marks failures that
 * ApiClient detects itself; any other code is the server's own.
 */
package com.op.blinkingcamera.model.api;

import com.op.blinkingcamera.model.entity.UpdateInfo;

/**
 * The update server's answer: code 0 and the release, or another code and what went wrong.
 */
public class BaseResponse {
    public static final int CODE_OK = 0;
    public static final int CODE_FAILED = -1;

    public final int code;
    public final String message;
    /**
     * Null on failure and whenever the server sent no data object.
     */
    public final UpdateInfo data;

    public BaseResponse(int code, String message, UpdateInfo data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
