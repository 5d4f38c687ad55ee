/*
 * Holds the tags of one IFD together with its id, keyed by tag id so each id appears at most once.
 * addTag stamps the tag with this IFD's id and returns the tag it replaced, or null. IFD_TYPES
 * lists the five ids, and its length sizes the IFD arrays in ExifData and ExifWriter.
 */
package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class IfdData {
    private static int[] IFD_TYPES = {0, 1, 2, 3, 4};

    private int id;

    private Map<Short, ExifTag> tagMap;

    private int offsetToNextIfd;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{729, 730, 731, 732, 733, 734, 735, 736, 737, 738});
    }

    IfdData(int id) {
            this.id = id;
            tagMap = new HashMap<>();
    }

    protected static int[] getIfdTypes() {
        return IFD_TYPES;
    }

    protected int getId() {
        return id;
    }

    /**
     * Tags already added keep the IFD id they were stamped with.
     */
    protected void setIfdId(int ifdId) {
        id = ifdId;
    }

    protected int getOffsetCount() {
        return offsetToNextIfd;
    }

    protected int getTagCount() {
        return tagMap.size();
    }

    protected ExifTag getTag(short tagId) {
        return tagMap.get(tagId);
    }

    protected ExifTag[] getAllTags() {
        ExifTag[] tags = tagMap.values().toArray(new ExifTag[0]);
        // Entries of an IFD are written in ascending (unsigned) tag id order.
        Arrays.sort(tags, (a, b) -> Integer.compare(a.getTagId() & 0xFFFF, b.getTagId() & 0xFFFF));
        return tags;
    }

    protected ExifTag addTag(ExifTag tag) {
        tag.setIfd(id);
        return tagMap.put(tag.getTagId(), tag);
    }

    protected void removeTag(short tagId) {
        tagMap.remove(tagId);
    }

    @Override
    public boolean equals(Object obj) {
        // Tags compare through the map, with ExifTag.equals.
        return obj instanceof IfdData && ((IfdData) obj).id == id && ((IfdData) obj).tagMap.equals(tagMap);
    }
}
