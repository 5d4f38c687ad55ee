/*
 * Wraps an input stream to read fixed-size integers in a settable byte order and to track how many
 * bytes it has consumed. Every read and skip adds to position. seekTo moves forward by skipping,
 * and it moves backward by resetting the wrapped stream to the mark set through mark. Backward
 * seeks therefore need mark called first, on a stream that supports it.
 */
package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * 按字节序读取输入流
 */
class ByteOrderedInputStream extends FilterInputStream {

    private ByteBuffer byteBuffer;
    private int markPosition;
    /**
     * Bytes consumed so far, counting reads and skips; seekTo treats it as the current offset.
     */
    private long position;

    private byte[] buffer;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{285, 286, 287, 288, 289, 290, 291, 292, 293, 294, 295, 296, 297, 298, 299, 300, 301});
    }

    protected ByteOrderedInputStream(InputStream inputStream) {
        super(inputStream);
        // Eight bytes of scratch space for numeric reads; the ByteBuffer reads big-endian until
        // setByteOrder changes it.
        buffer = new byte[8];
        byteBuffer = ByteBuffer.wrap(buffer);
    }

    public void readFully(byte[] destBuffer) throws IOException {
        readBytes(destBuffer, 0, destBuffer.length);
    }

    public void readBytes(byte[] destBuffer, int offset, int length) throws IOException {
        // Loops because read may return fewer bytes than asked for; reaching the end of the stream
        // before length bytes throws EOFException.
        while (length > 0) {
            int count = read(destBuffer, offset, length);
            if (count < 0) {
                throw new EOFException();
            }
            offset += count;
            length -= count;
        }
    }

    public short readShort() throws IOException {
        readBytes(buffer, 0, 2);
        // Decodes bytes 0 and 1 of the scratch buffer in the current order.
        return byteBuffer.getShort(0);
    }

    public int readInt() throws IOException {
        readBytes(buffer, 0, 4);
        return byteBuffer.getInt(0);
    }

    public long readUnsignedInt() throws IOException {
        // The mask keeps all 32 bits unsigned: -1 becomes 4294967295.
        return readInt() & 0xFFFFFFFFL;
    }

    public int readUnsignedShort() throws IOException {
        // Bytes FF D8 read big-endian give the short -40, which the mask turns into 65496
        // (0xFFD8).
        return readShort() & 0xFFFF;
    }

    public String readString(int length, Charset cs) throws IOException {
        byte[] bytes = new byte[length];
        readFully(bytes);
        return new String(bytes, cs);
    }

    public int readUnsignedByte() throws IOException {
        readBytes(buffer, 0, 1);
        return buffer[0] & 0xFF;
    }

    @Override
    public int read() throws IOException {
        int value = in.read();
        // End of stream (-1) doesn't advance position.
        position += value < 0 ? 0 : 1;
        return value;
    }

    @Override
    public int read(byte[] destBuffer) throws IOException {
        return read(destBuffer, 0, destBuffer.length);
    }

    @Override
    public int read(byte[] destBuffer, int offset, int length) throws IOException {
        int count = in.read(destBuffer, offset, length);
        position += Math.max(count, 0);
        return count;
    }

    public void seekTo(long position) throws IOException {
        if (position < this.position) {
            // A backward seek returns to the mark and skips forward from there: with a mark at 0
            // and position 100, seekTo(20) resets to 0 and skips 20.
            in.reset();
            this.position = markPosition;
        }
        long distance = position - this.position;
        // A short skip means the target lies past the end of the data.
        if (skip(distance) != distance) {
            throw new EOFException();
        }
    }

    @Override
    public long skip(long bytesToSkip) throws IOException {
        long skipped = in.skip(bytesToSkip);
        position += skipped;
        return skipped;
    }

    public void mark(long readLimit) {
        in.mark((int) readLimit);
        // Remembers the mark's offset so seekTo can restore position after a reset.
        markPosition = (int) position;
    }

    public void setByteOrder(ByteOrder order) {
        byteBuffer.order(order);
    }

    public ByteOrder getByteOrder() {
        return byteBuffer.order();
    }
}
