/*
 * Groups photos for DirectoryLoader. The folder's fields are fixed at creation, and photos are
 * appended in the order addPhoto is called.
 */
package com.op.blinkingcamera.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the image store: its bucket id and name, the path of its cover photo and its
 * photos.
 */
public class PhotoDirectory {
    private final String id;
    private final String name;
    /**
     * DirectoryLoader passes the first photo it meets for the folder, which is the newest.
     */
    private final String coverPath;
    /**
     * getPhotos returns this list itself, so callers read and change the same list.
     * GalleryDirectoryCallback copies its entries into the gallery's list.
     */
    private final List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String id, String name, String coverPath) {
        this.id = id;
        this.name = name;
        this.coverPath = coverPath;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void addPhoto(int id, String path) {
        photos.add(new Photo(id, path));
    }
}
