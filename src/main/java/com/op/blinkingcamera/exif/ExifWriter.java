/*
 * Serializes an ExifData as a JPEG APP1 Exif segment into the wrapped stream. writeExifData works
 * in two passes. First it adds any missing pointer and thumbnail tags and lays out every IFD,
 * giving each IFD an offset and each value too large for an entry an offset of its own. Then it
 * patches pointer, thumbnail and strip tags with those offsets and writes the header, IFDs,
 * thumbnail and strips. All output goes through a 4096-byte buffer that reaches the wrapped stream
 * only when it fills or on flush, so callers must flush after writing.
 */
package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

class ExifWriter extends FilterOutputStream {

    /**
     * IFD ids in layout order; both passes walk it, so the written IFDs land where the layout put
     * them.
     */
    private static final int[] WRITE_ORDER = {0, 2, 3, 4, 1};

    private ByteBuffer byteBuffer;
    private byte[] buffer;

    private ExifTags tags;
    private ExifData exifData;
    /**
     * Bytes passed through write, whether flushed yet or not.
     */
    private int bytesWritten;
    private int dataStart;
    /**
     * Offset of IFD1, written as IFD0's next-IFD pointer; 0 when there is no IFD1.
     */
    private int ifdOffset;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{467, 468, 469, 470, 471, 472, 473, 474, 475, 476, 477, 478, 479, 480});
    }

    protected ExifWriter(OutputStream out, ExifTags tags) {
        super(out);
            this.tags = tags;
            buffer = new byte[4096];
            byteBuffer = ByteBuffer.wrap(buffer);
    }

    protected void writeExifData(ExifData data) throws IOException {
        exifData = data;
        // An empty ExifData writes nothing at all, not even the segment header.
        if (data.isEmpty()) {
            return;
        }
        // Must run before layout, since the tags it adds change entry counts and so every offset.
        ArrayList<ExifTag> all = collectTags(data);
        // Lay out IFD0, Exif, GPS, interoperability and IFD1, then the thumbnail and the strips.
        int offset = 8;
        // Offsets count from the TIFF header, whose 8 bytes come first; an IFD at 8 with 3 entries
        // and one 20-byte value ends at 8 + 2 + 36 + 4 + 20 = 70, where the next IFD begins.
        int[] starts = new int[IfdData.getIfdTypes().length];
        for (int id : WRITE_ORDER) {
            if (data.getIfdAt(id) != null) {
                starts[id] = offset;
                offset = writeIfd(data.getIfdAt(id), offset);
            }
        }
        // Stays 0 when IFD1 is absent, because starts holds zeros by default.
        ifdOffset = starts[ExifTags.IFD_1];
        // The thumbnail goes right after the last IFD, at offset; strips follow it, starting at
        // next.
        int next = offset + (data.hasThumbnail() ? data.getThumbnail().length : 0);
        for (ExifTag tag : all) {
            // Builds the key in the form the TAG_ constants are compared against, with the IFD id
            // in the upper 16 bits, so a pointer tag matches only in its own IFD.
            int key = tag.getIfd() << 16 | (tag.getTagId() & 0xFFFF);
            if (key == ExifTags.TAG_EXIF_IFD) {
                tag.setValue(new long[]{starts[ExifTags.IFD_EXIF]});
            } else if (key == ExifTags.TAG_GPS_IFD) {
                tag.setValue(new long[]{starts[ExifTags.IFD_GPS]});
            } else if (key == ExifTags.TAG_INTEROPERABILITY_IFD) {
                tag.setValue(new long[]{starts[ExifTags.IFD_INTEROPERABILITY]});
            } else if (key == ExifTags.TAG_JPEG_INTERCHANGE_FORMAT) {
                tag.setValue(new long[]{offset});
            } else if (key == ExifTags.TAG_JPEG_INTERCHANGE_FORMAT_LENGTH) {
                tag.setValue(new long[]{next - offset});
            } else if (key == ExifTags.TAG_STRIP_OFFSETS) {
                long[] strips = new long[tag.getComponentCount()];
                for (int i = 0; i < strips.length; i++) {
                    // Strips are packed back to back; a missing strip takes no room.
                    strips[i] = next;
                    next += data.getStrip(i) == null ? 0 : data.getStrip(i).length;
                }
                tag.setValue(strips);
            }
        }
        dataStart = next;
        // The APP1 length field holds the TIFF bytes plus 8 (2 for itself, 6 for the Exif prefix)
        // and must fit in 16 bits: a dataStart of 65528 would need 65536.
        if (dataStart + 8 > 0xFFFF) {
            throw new IOException("Exif data too large for one segment");
        }
        // Wrapping this routes every byte through the buffered write methods.
        ByteOrderedOutputStream byteOut = new ByteOrderedOutputStream(this);
        writeHeader(byteOut);
        for (int id : WRITE_ORDER) {
            if (data.getIfdAt(id) != null) {
                writeIfdEntries(data.getIfdAt(id), byteOut);
            }
        }
        writeThumbnail(byteOut);
    }

    private void writeHeader(ByteOrderedOutputStream byteOut) throws IOException {
        // JPEG segment fields are big-endian whatever the Exif byte order.
        byteOut.setByteOrder(ByteOrder.BIG_ENDIAN).writeShort((short) 0xFFE1).writeShort((short) (dataStart + 8));
        byteOut.write(new byte[]{'E', 'x', 'i', 'f', 0, 0});
        boolean little = exifData.getByteOrderValue() == ByteOrder.LITTLE_ENDIAN;
        byteOut.writeShort((short) (little ? 0x4949 : 0x4D4D));
        // IFD0 follows the 8-byte TIFF header directly.
        byteOut.setByteOrder(exifData.getByteOrderValue()).writeShort((short) 42).writeInt(8);
    }

    private int writeIfd(IfdData currentIfdData, int nextIfdOffset) {
        // Lays the IFD out at nextIfdOffset: its entries, then the values that don't fit in an entry.
        int valueOffset = nextIfdOffset + 2 + currentIfdData.getTagCount() * 12 + 4;
        // The entry block takes 2 bytes for the count, 12 per entry and 4 for the next-IFD word;
        // values over 4 bytes get offsets after it, in the getAllTags order that writeIfdEntries
        // also uses.
        for (ExifTag tag : currentIfdData.getAllTags()) {
            if (tag.getDataSize() > 4) {
                tag.setOffset(valueOffset);
                valueOffset += tag.getDataSize();
            }
        }
        return valueOffset;
    }

    private void writeIfdEntries(IfdData currentIfdData, ByteOrderedOutputStream byteOut) throws IOException {
        ExifTag[] all = currentIfdData.getAllTags();
        // Tags come from getAllTags, sorted as in writeIfd, so out-of-line values land at the
        // offsets assigned there.
        byteOut.writeShort((short) all.length);
        for (ExifTag tag : all) {
            byteOut.writeShort(tag.getTagId()).writeShort(tag.getDataType()).writeInt(tag.getComponentCount());
            if (tag.getDataSize() > 4) {
                byteOut.writeInt(tag.getOffset());
            } else {
                writeTagValue(tag, byteOut);
                // Pads an inline value to the 4-byte field.
                byteOut.write(new byte[4 - tag.getDataSize()]);
            }
        }
        // Only IFD0 links on, to IFD1; every other IFD ends the chain with 0.
        byteOut.writeInt(currentIfdData.getId() == ExifTags.IFD_0 ? ifdOffset : 0);
        for (ExifTag tag : all) {
            if (tag.getDataSize() > 4) {
                writeTagValue(tag, byteOut);
            }
        }
    }

    // Writes the tag's value according to its data type.
    static void writeTagValue(ExifTag currTag, ByteOrderedOutputStream byteOut) throws IOException {
        int i = 0;
        switch (currTag.getDataType()) {
            case 1:
            case 7:
                {
                    byte[] bytes = new byte[currTag.getComponentCount()];
                    currTag.getBytes(bytes);
                    byteOut.write(bytes);
                    break;
                }
            case ExifTags.TYPE_ASCII:
                {
                    byte[] bytes = currTag.getStringBytes();
                    if (bytes.length == currTag.getComponentCount()) {
                        // A string that already fills the count loses its last byte to the
                        // terminator: with count 5, "abcde" writes "abcd" and 0, while "abcd"
                        // writes "abcd" and then 0.
                        bytes[bytes.length - 1] = 0;
                        byteOut.write(bytes);
                        break;
                    }
                    byteOut.write(bytes);
                    byteOut.write(0);
                    break;
                }
            case ExifTags.TYPE_SHORT:
                {
                    int count = currTag.getComponentCount();
                    for (; i < count; i++) {
                        // The cast keeps the low 16 bits, so 65535 goes out as FF FF.
                        byteOut.writeShort((short) currTag.getValueAt(i));
                    }
                    break;
                }
            case ExifTags.TYPE_LONG:
            case ExifTags.TYPE_SLONG:
                {
                    int count = currTag.getComponentCount();
                    for (; i < count; i++) {
                        byteOut.writeInt((int) currTag.getValueAt(i));
                    }
                    break;
                }
            case ExifTags.TYPE_RATIONAL:
            case ExifTags.TYPE_SRATIONAL:
                {
                    int count = currTag.getComponentCount();
                    for (; i < count; i++) {
                        byteOut.writeRational(currTag.getRational(i));
                    }
                    break;
                }
            default:
                break;
        }
    }

    private int getCurrentOffset() {
        return bytesWritten;
    }

    private ArrayList<ExifTag> collectTags(ExifData tagList) {
        // Each IFD that is there needs its pointer, and a thumbnail its offset and length.
        int[][] pointers = {{ExifTags.IFD_INTEROPERABILITY, ExifTags.IFD_EXIF, ExifTags.TAG_INTEROPERABILITY_IFD},
                {ExifTags.IFD_EXIF, ExifTags.IFD_0, ExifTags.TAG_EXIF_IFD}, {ExifTags.IFD_GPS, ExifTags.IFD_0, ExifTags.TAG_GPS_IFD}};
        for (int[] pointer : pointers) {
            // getIfd creates a missing parent IFD; interoperability comes first, so an Exif IFD
            // created for it gets its own pointer in IFD0 on the next pass.
            if (tagList.getIfdAt(pointer[0]) != null && tagList.getIfd(pointer[1]).getTag(ExifTags.toTagId(pointer[2])) == null) {
                tagList.newTag(ExifTags.toTagId(pointer[2]), pointer[1]);
            }
        }
        for (int tag : new int[]{ExifTags.TAG_JPEG_INTERCHANGE_FORMAT, ExifTags.TAG_JPEG_INTERCHANGE_FORMAT_LENGTH}) {
            if (tagList.hasThumbnail() && tagList.getIfd(ExifTags.IFD_1).getTag(ExifTags.toTagId(tag)) == null) {
                tagList.newTag(ExifTags.toTagId(tag), ExifTags.IFD_1);
            }
        }
        if (tagList.getIfdAt(ExifTags.IFD_1) != null) {
            // IFD1 can only be reached through IFD0's next pointer, so IFD0 must exist.
            tagList.getIfd(ExifTags.IFD_0);
        }
        // A snapshot; tags added later aren't in it.
        return new ArrayList<>(tagList.getAllTags());
    }

    private void writeThumbnail(ByteOrderedOutputStream currentOutput) throws IOException {
        if (exifData.hasThumbnail()) {
            currentOutput.write(exifData.getThumbnail());
        }
        // Writes strips in order, stopping at the first null one.
        for (int i = 0; exifData.getStrip(i) != null; i++) {
            currentOutput.write(exifData.getStrip(i));
        }
    }

    private void writeFooter() throws IOException {
        // Without this the last partial buffer never reaches the wrapped stream.
        flushBuffer();
        out.flush();
    }

    @Override
    public void write(int oneByte) throws IOException {
        // A single byte takes the same buffered path.
        write(new byte[]{(byte) oneByte}, 0, 1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        bytesWritten = writeBytes(bytesWritten, buffer, offset, count);
    }

    private int writeBytes(int numBytes, byte[] srcBuffer, int offset, int length) throws IOException {
        while (length > 0) {
            // Copies as much as fits, flushing each time the buffer fills: 5000 bytes into an
            // empty buffer flush 4096 and leave 904 buffered.
            int count = Math.min(length, byteBuffer.remaining());
            byteBuffer.put(srcBuffer, offset, count);
            offset += count;
            length -= count;
            numBytes += count;
            if (!byteBuffer.hasRemaining()) {
                flushBuffer();
            }
        }
        return numBytes;
    }

    private void flushBuffer() throws IOException {
        out.write(buffer, 0, byteBuffer.position());
        // Clearing resets the position so the buffer fills from the start again.
        byteBuffer.clear();
    }

    /** Sends what the buffer holds on to the wrapped stream. */
    @Override
    public void flush() throws IOException {
        writeFooter();
    }
}
