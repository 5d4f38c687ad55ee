/*
 * A plain holder whose fields stay 0 and null until the caller fills them.
 */
package com.op.blinkingcamera.model;

/**
 * One download's row in DownloadManager: its status and the URI of the downloaded file.
 */
public class DownInfo {
    public int status;
    public String localUri;
}
