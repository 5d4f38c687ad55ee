package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.io.FilterOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 按字节序写入输出流
 */
class ByteOrderedOutputStream extends FilterOutputStream {
    /**
     * Every setter and writer returns a ByteOrderedOutputStream, so calls can be chained, for
     * example setByteOrder(order).writeShort(value).
     */
    private ByteBuffer byteBuffer;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{687, 688, 689, 690, 691});
    }

    public ByteOrderedOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    public native ByteOrderedOutputStream setByteOrder(ByteOrder byteOrder);

    public native ByteOrderedOutputStream writeShort(short value);

    public native ByteOrderedOutputStream writeInt(int value);

    public native ByteOrderedOutputStream writeRational(Rational value);
}
