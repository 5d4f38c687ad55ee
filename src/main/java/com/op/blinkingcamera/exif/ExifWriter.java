package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Output stream that writes an ExifData through the wrapped stream, using tags for the tag
 * definitions.
 */
class ExifWriter extends FilterOutputStream {

    private ByteBuffer byteBuffer;
    private byte[] buffer;

    private ExifTags tags;
    private ExifData exifData;
    private int bytesWritten;
    private int dataStart;
    private int ifdOffset;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{467, 468, 469, 470, 471, 472, 473, 474, 475, 476, 477, 478, 479, 480});
    }

    protected ExifWriter(OutputStream out, ExifTags tags) {
        super(out);
    }

    protected native void writeExifData(ExifData data);

    private native void writeHeader(ByteOrderedOutputStream byteOut);

    private native int writeIfd(IfdData currentIfdData, int nextIfdOffset);

    private native void writeIfdEntries(IfdData currentIfdData, ByteOrderedOutputStream byteOut);

    // Writes the tag's value according to its data type.
    static void writeTagValue(ExifTag currTag, ByteOrderedOutputStream byteOut) throws IOException {
        // Only one case runs, so every loop below starts this shared index at 0.
        int i = 0;
        // Any data type not listed below writes no bytes at all.
        switch (currTag.getDataType()) {
            case 1:
            case 7:
                {
                    // Writes exactly getComponentCount() bytes, one per component.
                    byte[] bytes = new byte[currTag.getComponentCount()];
                    currTag.getBytes(bytes);
                    byteOut.write(bytes);
                    break;
                }
            case 2:
                {
                    byte[] bytes = currTag.getStringBytes();
                    // When the string already fills the component count, its last byte becomes the
                    // terminating zero, so the written length equals the count. Otherwise a zero
                    // is appended. For example, with count 5, "abcde" is written as "abcd\0" and
                    // "abcd" as "abcd\0".
                    if (bytes.length == currTag.getComponentCount()) {
                        bytes[bytes.length - 1] = 0;
                        byteOut.write(bytes);
                        break;
                    }
                    byteOut.write(bytes);
                    byteOut.write(0);
                    break;
                }
            case 3:
                {
                    int count = currTag.getComponentCount();
                    for (; i < count; i++) {
                        // The cast keeps the low 16 bits. For example, 65535 becomes (short) -1
                        // and is written as the same two 0xFF bytes.
                        byteOut.writeShort((short) currTag.getValueAt(i));
                    }
                    break;
                }
            case 4:
            case 9:
                {
                    int count = currTag.getComponentCount();
                    for (; i < count; i++) {
                        // The cast keeps the low 32 bits, so values up to 4294967295 are written
                        // with their original bit pattern.
                        byteOut.writeInt((int) currTag.getValueAt(i));
                    }
                    break;
                }
            case 5:
            case 10:
                {
                    int count = currTag.getComponentCount();
                    for (; i < count; i++) {
                        // Both rational types go through the same writer, one Rational per
                        // component.
                        byteOut.writeRational(currTag.getRational(i));
                    }
                    break;
                }
            default:
                break;
        }
    }

    private native int getCurrentOffset();

    private native ArrayList<ExifTag> collectTags(ExifData tagList);

    private native void writeThumbnail(ByteOrderedOutputStream currentOutput);

    private native void writeFooter();

    @Override
    public native void write(int oneByte);

    @Override
    public native void write(byte[] buffer);

    @Override
    public native void write(byte[] buffer, int offset, int count);

    private native int writeBytes(int numBytes, byte[] srcBuffer, int offset, int length);

    private native void flushBuffer();
}
