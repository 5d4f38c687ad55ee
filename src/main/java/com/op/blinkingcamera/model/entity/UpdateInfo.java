/*
 * Immutable value that ApiClient builds from the data object's versionCode, versionName and apkUrl
 * fields.
 */
package com.op.blinkingcamera.model.entity;

/**
 * The newest release that the update server offers.
 */
public class UpdateInfo {
    public final int versionCode;
    public final String versionName;
    public final String apkUrl;

    public UpdateInfo(int versionCode, String versionName, String apkUrl) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
    }
}
