package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.util.Map;

class IfdData {
    /**
     * getIfdTypes returns this array itself, not a copy. Writing to it changes the ids that every
     * caller sees.
     */
    private static int[] IFD_TYPES = {0, 1, 2, 3, 4};

    private int id;

    /**
     * Keys are boxed Short values. A lookup with an Integer key of the same value will not match.
     */
    private Map<Short, ExifTag> tagMap;

    private int offsetToNextIfd;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{729, 730, 731, 732, 733, 734, 735, 736, 737, 738});
    }

    IfdData(int id) {
    }

    protected static int[] getIfdTypes() {
        return IFD_TYPES;
    }

    protected native int getId();

    protected native void setIfdId(int ifdId);

    protected native int getOffsetCount();

    protected native int getTagCount();

    protected native ExifTag getTag(short tagId);

    protected native ExifTag[] getAllTags();

    protected native ExifTag addTag(ExifTag tag);

    protected native void removeTag(short tagId);

    @Override
    public native boolean equals(Object obj);
}
