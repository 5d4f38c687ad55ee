package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * 按字节序读取输入流
 */
class ByteOrderedInputStream extends FilterInputStream {

    /**
     * byteBuffer wraps the same array as buffer. Bytes read into buffer are decoded through
     * byteBuffer, so replacing either array breaks that link.
     */
    private ByteBuffer byteBuffer;
    private int markPosition;

    private byte[] buffer;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{285, 286, 287, 288, 289, 290, 291, 292, 293, 294, 295, 296, 297, 298, 299, 300, 301});
    }

    protected ByteOrderedInputStream(InputStream inputStream) {
        super(inputStream);
        buffer = new byte[8];
        byteBuffer = ByteBuffer.wrap(buffer);
    }

    public native void readFully(byte[] destBuffer);

    public native void readBytes(byte[] destBuffer, int offset, int length);

    public native short readShort();

    public native int readInt();

    /**
     * Returned as long because unsigned 32-bit values overflow int. For example, four 0xFF bytes
     * give 4294967295, not -1.
     */
    public native long readUnsignedInt();

    /**
     * Returned as int so that 0xFFFF reads as 65535 instead of -1.
     */
    public native int readUnsignedShort();

    public native String readString(int length, Charset cs);

    public native int readUnsignedByte();

    @Override
    public native int read();

    @Override
    public native int read(byte[] destBuffer);

    @Override
    public native int read(byte[] destBuffer, int offset, int length);

    public native void seekTo(long position);

    @Override
    public native long skip(long bytesToSkip);

    public native void mark(long readLimit);

    public native void setByteOrder(ByteOrder order);

    public native ByteOrder getByteOrder();
}
