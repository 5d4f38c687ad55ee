/*
 * Holds the Exif content of one image: a byte order, up to one IfdData per IFD id, a thumbnail and
 * a list of strips. IFDs sit in an array indexed by id and sized by IfdData.getIfdTypes. getIfd
 * creates a missing IFD on demand while getIfdAt doesn't, so a call to getIfd adds an IFD that
 * getIfdCount and the writer will then see. Tags reach their IFD through addTag or addTagToIfd.
 */
package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ExifData {
    private static byte[] ASCII_HEADER = {65, 83, 67, 73, 73, 0, 0, 0};
    private static byte[] JIS_HEADER = {74, 73, 83, 0, 0, 0, 0, 0};
    private static byte[] UNICODE_HEADER = {85, 78, 73, 67, 79, 68, 69, 0};

    private ByteOrder byteOrder;
    private IfdData[] ifds;
    private byte[] thumbnail;
    /**
     * Indexed by strip number; gaps hold null.
     */
    private ArrayList<byte[]> stripBuffers;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230,
                231});
    }

    ExifData(ByteOrder byteOrder) {
            this.byteOrder = byteOrder;
            ifds = new IfdData[IfdData.getIfdTypes().length];
            stripBuffers = new ArrayList<>();
    }

    protected void addIfd(IfdData ifd) {
        // Replaces any IFD already stored under the same id.
        ifds[ifd.getId()] = ifd;
    }

    protected byte[] getThumbnail() {
        return thumbnail;
    }

    protected byte[] getStrip(int index) {
        // An index past the end gives null instead of throwing.
        return index < stripBuffers.size() ? stripBuffers.get(index) : null;
    }

    protected void setStrip(int index, byte[] strip) {
        // Pads with nulls until index exists: setting index 2 on an empty list adds two nulls
        // first.
        while (stripBuffers.size() <= index) {
            stripBuffers.add(null);
        }
        stripBuffers.set(index, strip);
    }

    protected IfdData getIfd(int ifdId) {
        if (ifds[ifdId] == null) {
            addIfd(new IfdData(ifdId));
        }
        return ifds[ifdId];
    }

    protected void setTagIndex(short tagId, int index) {
        for (IfdData ifd : ifds) {
            // Moves the first tag with this id, searching IFDs in id order, into the IFD whose id
            // is index; when no IFD has the tag, nothing changes.
            ExifTag tag = ifd == null ? null : ifd.getTag(tagId);
            if (tag != null) {
                ifd.removeTag(tagId);
                addTagToIfd(tag, index);
                return;
            }
        }
    }

    protected boolean hasThumbnail() {
        return thumbnail != null;
    }

    protected void setThumbnail(byte[] thumbBytes) {
        thumbnail = thumbBytes;
    }

    protected int getIfdCount() {
        int count = 0;
        for (IfdData ifd : ifds) {
            count += ifd == null ? 0 : 1;
        }
        return count;
    }

    protected IfdData getIfdAt(int index) {
        return ifds[index];
    }

    protected boolean isEmpty() {
        // IFDs that exist but hold no tags don't stop the data counting as empty.
        return getAllTags().isEmpty() && thumbnail == null && stripBuffers.isEmpty();
    }

    protected ByteOrder getByteOrderValue() {
        return byteOrder;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExifData)) {
            return false;
        }
        ExifData data = (ExifData) obj;
        // Byte orders compare by identity because ByteOrder has one instance per order; IFDs
        // compare with IfdData.equals, and strips compare by content.
        return data.byteOrder == byteOrder && Arrays.equals(data.ifds, ifds) && Arrays.equals(data.thumbnail, thumbnail)
                && data.stripBuffers.size() == stripBuffers.size()
                && Arrays.deepEquals(data.stripBuffers.toArray(), stripBuffers.toArray());
    }

    protected List<ExifTag> getAllTags() {
        List<ExifTag> tags = new ArrayList<>();
        for (IfdData ifd : ifds) {
            if (ifd != null) {
                tags.addAll(Arrays.asList(ifd.getAllTags()));
            }
        }
        return tags;
    }

    protected ExifTag addTag(ExifTag newTag) {
        return addTagToIfd(newTag, newTag.getIfd());
    }

    protected ExifTag addTagToIfd(ExifTag tag, int ifdId) {
        // Creates the IFD if needed; returns the tag this one replaced in that IFD, or null.
        return getIfd(ifdId).addTag(tag);
    }

    protected ExifTag newTag(short tagId, int ifdId) {
        // A pointer or offset tag: one LONG, its value set when the data is laid out.
        ExifTag tag = new ExifTag(tagId, ExifTags.TYPE_LONG, 1, ifdId);
        tag.setValue(new long[1]);
        addTagToIfd(tag, ifdId);
        return tag;
    }
}
