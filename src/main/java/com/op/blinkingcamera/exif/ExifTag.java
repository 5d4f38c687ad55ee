/*
 * Holds one Exif entry in memory for ExifTags to read, set and write. setValue turns whatever it
 * is given into one of three array forms and recounts the components, so componentCount matches
 * the stored array once a value is set. getDataSize multiplies that count by the type's size from
 * TYPE_SIZES, and the typed getters cast to the form they expect.
 */
package com.op.blinkingcamera.exif;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One Exif tag: its id, the IFD it belongs to, its data type and its values (numbers, a string,
 * bytes or Rationals).
 */
public class ExifTag {
    private static final int[] TYPE_SIZES = {0, 1, 1, 2, 4, 8, 0, 1, 0, 4, 8};

    private final short tagId;
    private final short dataType;
    /**
     * Overwritten by setValue with the array length, so the constructor's count holds only until a
     * value is set.
     */
    private int componentCount;
    private int ifd;
    private int offset;
    /** long[], byte[] (BYTE, ASCII, UNDEFINED) or Rational[]. */
    private Object value;

    ExifTag(short tagId, short dataType, int componentCount, int ifd) {
        this.tagId = tagId;
        this.dataType = dataType;
        this.componentCount = componentCount;
        this.ifd = ifd;
    }

    /** Bytes one component of this type takes; 0 for a type Exif doesn't define. */
    static int getTypeSize(short dataType) {
        return dataType > 0 && dataType < TYPE_SIZES.length ? TYPE_SIZES[dataType] : 0;
    }

    public short getTagId() {
        return tagId;
    }

    public int getIfd() {
        return ifd;
    }

    void setIfd(int ifd) {
        this.ifd = ifd;
    }

    public short getDataType() {
        return dataType;
    }

    public int getComponentCount() {
        return componentCount;
    }

    int getDataSize() {
        // Three TYPE_RATIONAL components give 3 * 8 = 24 bytes; a type outside the table gives 0.
        return componentCount * getTypeSize(dataType);
    }

    int getOffset() {
        return offset;
    }

    void setOffset(int offset) {
        this.offset = offset;
    }

    /** Takes a String, byte[], long[], Rational[], a Rational or a Number. */
    public void setValue(Object value) {
        if (value instanceof String) {
            // The added zero terminator counts, so "abc" becomes 4 bytes and componentCount 4.
            // Characters outside ASCII become '?'.
            value = (((String) value) + '\0').getBytes(StandardCharsets.US_ASCII);
        } else if (value instanceof Rational) {
            // Checked before Number, so a single Rational is stored as a one-element Rational[].
            value = new Rational[]{(Rational) value};
        } else if (value instanceof Number) {
            // Any Number becomes one long, with any fraction cut off: 2.7 gives 2.
            value = new long[]{((Number) value).longValue()};
        }
        this.value = value;
        // Arrays pass through unchanged. A value that is neither an array nor one of the cases
        // above makes getLength throw IllegalArgumentException, and null throws
        // NullPointerException.
        this.componentCount = java.lang.reflect.Array.getLength(value);
    }

    public void getBytes(byte[] buf) {
        // Copies at most buf.length bytes; any part of a longer buf past the value keeps its old
        // contents.
        System.arraycopy((byte[]) value, 0, buf, 0, Math.min(buf.length, ((byte[]) value).length));
    }

    public byte[] getStringBytes() {
        // Returns a copy, terminator included, so the caller can't change the stored bytes.
        return ((byte[]) value).clone();
    }

    /** The ASCII value without its terminating zeros. */
    public String getStringValue() {
        // For example, bytes "abc\0\0" give "abc".
        return new String((byte[]) value, StandardCharsets.US_ASCII).replaceAll("\0+$", "");
    }

    public long getValueAt(int index) {
        // Throws ClassCastException unless the value was set as a Number or a long[].
        return ((long[]) value)[index];
    }

    public Rational getRational(int index) {
        return ((Rational[]) value)[index];
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExifTag)) {
            return false;
        }
        ExifTag tag = (ExifTag) obj;
        // ifd and offset take no part. Wrapping each value in a one-element array lets deepEquals
        // compare long[], byte[] and Rational[] by content.
        return tag.tagId == tagId && tag.dataType == dataType && tag.componentCount == componentCount
                && Arrays.deepEquals(new Object[]{value}, new Object[]{tag.value});
    }

    @Override
    public int hashCode() {
        // Equal tags share a tagId, so this stays consistent with equals.
        return tagId;
    }
}
