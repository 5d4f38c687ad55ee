/*
 * Writes shorts, ints and rationals to the wrapped stream in a settable byte order, encoding each
 * through a four-byte ByteBuffer; each method returns this so writes chain.
 */
package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 按字节序写入输出流
 */
class ByteOrderedOutputStream extends FilterOutputStream {
    private ByteBuffer byteBuffer;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{687, 688, 689, 690, 691});
    }

    public ByteOrderedOutputStream(OutputStream outputStream) {
        super(outputStream);
            // Four bytes hold the largest value written; the order starts big-endian.
            byteBuffer = ByteBuffer.allocate(4);
    }

    public ByteOrderedOutputStream setByteOrder(ByteOrder byteOrder) {
        byteBuffer.order(byteOrder);
        return this;
    }

    public ByteOrderedOutputStream writeShort(short value) throws IOException {
        byteBuffer.putShort(0, value);
        // putShort at index 0 fills only the first two bytes, and only those are written.
        out.write(byteBuffer.array(), 0, 2);
        return this;
    }

    public ByteOrderedOutputStream writeInt(int value) throws IOException {
        byteBuffer.putInt(0, value);
        out.write(byteBuffer.array(), 0, 4);
        return this;
    }

    public ByteOrderedOutputStream writeRational(Rational value) throws IOException {
        // The int cast keeps the low 32 bits, so an unsigned value such as 4294967295 still goes
        // out as FF FF FF FF.
        writeInt((int) value.getNumerator());
        return writeInt((int) value.getDenominator());
    }
}
