/*
 * Immutable pair built by PhotoDirectory.addPhoto. GalleryDeleteConfirmListener matches the id
 * against _ID to delete the store row, and uses the path to delete the file on disk.
 */
package com.op.blinkingcamera.model.entity;

/**
 * One photo of the device's image store: its row id and its file's path.
 */
public class Photo {
    private final int id;
    private final String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
