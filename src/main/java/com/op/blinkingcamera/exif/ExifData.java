package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * In-memory Exif content: the byte order it uses, one IfdData per directory, and an optional
 * thumbnail held either as one byte array or as a list of strips.
 */
class ExifData {
    /**
     * All three character-code prefixes are eight bytes long.
     */
    private static byte[] ASCII_HEADER = {65, 83, 67, 73, 73, 0, 0, 0};
    private static byte[] JIS_HEADER = {74, 73, 83, 0, 0, 0, 0, 0};
    private static byte[] UNICODE_HEADER = {85, 78, 73, 67, 79, 68, 69, 0};

    private ByteOrder byteOrder;
    private IfdData[] ifds;
    private byte[] thumbnail;
    private ArrayList<byte[]> stripBuffers;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230,
                231});
    }

    /**
     * The byte order given here is the one getByteOrderValue reports for this data.
     */
    ExifData(ByteOrder byteOrder) {
    }

    protected native void addIfd(IfdData ifd);

    protected native byte[] getHeader();

    protected native byte[] getBytesAt(int offset);

    protected native void writeBytes(int offset, byte[] dest);

    protected native IfdData getIfd(int ifdId);

    protected native void setTagIndex(short tagId, int index);

    protected native boolean hasThumbnail();

    protected native void setThumbnail(byte[] thumbBytes);

    protected native int getIfdCount();

    protected native IfdData getIfdAt(int index);

    protected native boolean isEmpty();

    protected native ByteOrder getByteOrderValue();

    @Override
    public native boolean equals(Object obj);

    protected native List<ExifTag> getAllTags();

    protected native ExifTag addTag(ExifTag newTag);

    protected native ExifTag addTagToIfd(ExifTag tag, int ifdId);

    protected native ExifTag newTag(short tagId, int ifdId);
}
