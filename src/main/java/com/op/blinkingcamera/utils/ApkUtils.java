/*
 * Two stateless helpers around the package installer. getApkInfo reads an archive's package
 * through PackageManager without installing it, and installApk hands a URI to the system
 * installer.
 */
package com.op.blinkingcamera.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

/**
 * Reads and installs APK files.
 */
public class ApkUtils {
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /** The package that the archive at path holds, or null when it holds none. */
    public static PackageInfo getApkInfo(Context context, String path) {
        // Flags 0 asks for the basic package fields only; a file that can't be parsed yields null.
        return path == null ? null : context.getPackageManager().getPackageArchiveInfo(path, 0);
    }

    /** Starts the system installer on the APK. */
    public static void installApk(Context context, Uri uri) {
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open a content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_MIME_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
