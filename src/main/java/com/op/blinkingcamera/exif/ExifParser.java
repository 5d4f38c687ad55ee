/*
 * Parses the Exif block of a JPEG stream into an ExifData. readAllIfds first walks the JPEG
 * segments to the Exif APP1 segment and switches to a stream over its TIFF data, so every later
 * offset is relative to the TIFF header. Pending IFDs wait in tagsByIfd, keyed by offset, and are
 * read lowest offset first. IFD0's offset comes from the header, IFD1's from the word after IFD0's
 * entries, and the Exif, GPS and interoperability IFDs from pointer tags met while reading. Each
 * entry becomes an ExifTag in the data, and the thumbnail and strips are read last from the
 * offsets those tags recorded.
 */
package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

/**
 * Exif 解析器：读取解析 Exif 信息
 */
class ExifParser {

    private static Charset asciiCharset = Charset.forName("US-ASCII");

    private static final short tagExifIfd = ExifTags.toTagId(ExifTags.TAG_EXIF_IFD);
    private static final short tagStripByteCounts = ExifTags.toTagId(ExifTags.TAG_STRIP_BYTE_COUNTS);
    private static final short tagThumbnailOffset = ExifTags.toTagId(ExifTags.TAG_JPEG_INTERCHANGE_FORMAT);
    private static final short tagStripOffsets = ExifTags.toTagId(ExifTags.TAG_STRIP_OFFSETS);
    private static final short tagThumbnailLength = ExifTags.toTagId(ExifTags.TAG_JPEG_INTERCHANGE_FORMAT_LENGTH);
    private static final short tagGpsIfd = ExifTags.toTagId(ExifTags.TAG_GPS_IFD);
    private static final short tagInteroperabilityIfd = ExifTags.toTagId(ExifTags.TAG_INTEROPERABILITY_IFD);

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{521, 522, 523, 524, 525, 526, 527, 528, 529, 530, 531, 532, 533, 534, 535, 536, 537,
                538, 539, 540, 541, 542, 543, 544, 545, 546, 547, 548, 549, 550, 551});
    }

    private ExifData exifData;
    private ExifTags tags;
    private ByteOrderedInputStream inputStream;
    private ExifTag currentTag;
    /**
     * Size of the TIFF data, from its header to the end of the APP1 segment; it bounds both queued
     * offsets and a tag's value size.
     */
    private int dataLength;
    private int nextIfdOffset;
    /**
     * IFDs still to read, as offset to IFD id; a second IFD at the same offset replaces the first.
     */
    private TreeMap<Integer, Object> tagsByIfd;
    private boolean thumbnailFound;
    private int thumbnailOffset;
    private int thumbnailLength;
    private byte[] thumbnailData;
    private ExifTag pendingTag;
    private ExifTag previousTag;
    private int entryIndex;
    private int entryCount;
    private int options;
    /**
     * The IFD whose entries are being read; new tags get this id, and isTagSupported checks
     * against it.
     */
    private int currentIfd;
    /**
     * File offset of the TIFF header within the JPEG.
     */
    private int tiffStart;
    private boolean headerParsed;

    private static class TagEntry {
        ExifTag tag;
        boolean isLast;

        static {
            fixHelper.fixfunc(new int[]{2569, 1});
        }

        TagEntry(ExifTag tag, boolean isLast) {
                this.tag = tag;
                this.isLast = isLast;
        }
    }

    private static class OffsetEntry {
        int offset;
        boolean isTrailing;

        static {
            fixHelper.fixfunc(new int[]{2583, 1});
        }

        OffsetEntry(int offset, boolean isTrailing) {
                this.offset = offset;
                this.isTrailing = isTrailing;
        }
    }

    private static class Range {
        int start;
        int end;

        static {
            fixHelper.fixfunc(new int[]{2614, 2615});
        }

        Range(int start) {
                this(start, start);
        }

        Range(int start, int end) {
                this.start = start;
                this.end = end;
        }
    }

    private ExifParser(InputStream inputStream, int options, ExifTags tags) {
            this.inputStream = new ByteOrderedInputStream(inputStream);
            this.options = options;
            this.tags = tags;
            tagsByIfd = new TreeMap<>();
    }

    protected static ExifParser newReader(InputStream inputStream, ExifTags tags) {
        // 63 sets bits 0 to 5, so isIfdSupported passes IFD ids 0 to 5, and bit 5 also lets
        // readThumbnail run.
        return new ExifParser(inputStream, 63, tags);
    }

    protected int read(byte[] destBuffer) throws IOException {
        return inputStream.read(destBuffer);
    }

    protected String readString(int length) throws IOException {
        return readStringWithCharset(length, asciiCharset);
    }

    protected String readStringWithCharset(int length, Charset charset) throws IOException {
        return inputStream.readString(length, charset);
    }

    protected int readOffset() throws IOException {
        // Offsets above the int range turn negative here, and putLong then drops them.
        return (int) inputStream.readUnsignedInt();
    }

    protected Rational readRational() throws IOException {
        // Unsigned numerator, then unsigned denominator, four bytes each.
        return new Rational(inputStream.readUnsignedInt(), inputStream.readUnsignedInt());
    }

    protected Rational readSignedRational() throws IOException {
        return new Rational(inputStream.readInt(), inputStream.readInt());
    }

    private void setLongAt(int position, long value) {
        // Queues the IFD numbered value, found at position, when the options ask for it.
        if (isIfdSupported((int) value)) {
            putLong(position, value);
        }
    }

    private void seek(long position) throws IOException {
        inputStream.seekTo(position);
    }

    private void putLong(int position, long value) {
        // Offset 0, as in a last IFD's next pointer, or an offset past the data queues nothing.
        if (position > 0 && position < dataLength) {
            tagsByIfd.put(position, (int) value);
        }
    }

    protected void readTagValue(ExifTag currentTag) throws IOException {
        this.currentTag = currentTag;
        int count = currentTag.getComponentCount();
        short type = currentTag.getDataType();
        // RATIONAL reads unsigned pairs and SRATIONAL signed ones; SHORT and LONG widen unsigned,
        // SLONG signed; any other type is read as one raw byte per component.
        if (type == ExifTags.TYPE_RATIONAL || type == ExifTags.TYPE_SRATIONAL) {
            Rational[] values = new Rational[count];
            for (int i = 0; i < count; i++) {
                values[i] = type == ExifTags.TYPE_RATIONAL ? readRational() : readSignedRational();
            }
            currentTag.setValue(values);
        } else if (type == ExifTags.TYPE_SHORT || type == ExifTags.TYPE_LONG || type == ExifTags.TYPE_SLONG) {
            long[] values = new long[count];
            for (int i = 0; i < count; i++) {
                values[i] = type == ExifTags.TYPE_SHORT ? inputStream.readUnsignedShort()
                        : type == ExifTags.TYPE_LONG ? inputStream.readUnsignedInt() : inputStream.readInt();
            }
            currentTag.setValue(values);
        } else {
            byte[] values = new byte[count];
            inputStream.readFully(values);
            currentTag.setValue(values);
        }
    }

    private boolean isTagSupported(int ifdId, int tagId) {
        // Structural tags count only in their own IFD; other tags are kept wherever they are.
        if (tagId == tagExifIfd || tagId == tagGpsIfd) {
            return ifdId == ExifTags.IFD_0;
        }
        if (tagId == tagInteroperabilityIfd) {
            return ifdId == ExifTags.IFD_EXIF;
        }
        if (tagId == tagThumbnailOffset || tagId == tagThumbnailLength || tagId == tagStripOffsets
                || tagId == tagStripByteCounts) {
            return ifdId == ExifTags.IFD_1;
        }
        return true;
    }

    private boolean isIfdSupported(int ifdId) {
        return (options & (1 << ifdId)) != 0;
    }

    protected void readAllIfds() throws IOException {
        headerParsed = readHeader(inputStream);
        // Without an Exif segment the result is an empty ExifData in big-endian order.
        exifData = new ExifData(headerParsed ? getByteOrder() : ByteOrder.BIG_ENDIAN);
        if (!headerParsed) {
            return;
        }
        // The header leaves the stream at the word holding IFD0's offset.
        setLongAt(readIfdOffset(), ExifTags.IFD_0);
        while (!isAtEnd()) {
            // pollFirstEntry takes the lowest pending offset, so IFDs are read in file order as
            // new pointers join the queue.
            Map.Entry<Integer, Object> next = tagsByIfd.pollFirstEntry();
            seek(next.getKey());
            readIfd((Integer) next.getValue());
        }
        readThumbnail();
    }

    private void readIfd(int ifdId) throws IOException {
        currentIfd = ifdId;
        // Creates the IFD even when it has no entries, so it still appears in the data.
        exifData.getIfd(ifdId);
        entryCount = inputStream.readUnsignedShort();
        entryIndex = 0;
        // Entries that readTag skips still count toward entryCount, which keeps the stream aligned
        // on the 12-byte entries.
        while (hasNextTag()) {
            ExifTag tag = nextTagEntry();
            if (tag != null) {
                processTagEntry(tag);
            }
        }
        if (ifdId == ExifTags.IFD_0) {
            // Only IFD0's next-IFD word is followed, and the IFD it leads to is taken as IFD1.
            setLongAt(readIfdOffset(), ExifTags.IFD_1);
        }
    }

    protected void processTagEntry(ExifTag tag) {
        // A repeated tag id in the same IFD replaces the earlier tag.
        exifData.addTag(tag);
        processTag(tag);
    }

    private void processTag(ExifTag tag) {
        short id = tag.getTagId();
        boolean number = tag.getDataType() == ExifTags.TYPE_SHORT || tag.getDataType() == ExifTags.TYPE_LONG;
        // Only SHORT or LONG tags that hold a value and sit in their proper IFD steer parsing; an
        // Exif pointer found in IFD1 is kept but not followed.
        if (!number || tag.getComponentCount() == 0 || !isTagSupported(currentIfd, id)) {
            return;
        }
        // Only the first component matters for these single-value tags.
        int value = (int) tag.getValueAt(0);
        if (id == tagExifIfd) {
            setLongAt(value, ExifTags.IFD_EXIF);
        } else if (id == tagGpsIfd) {
            setLongAt(value, ExifTags.IFD_GPS);
        } else if (id == tagInteroperabilityIfd) {
            setLongAt(value, ExifTags.IFD_INTEROPERABILITY);
        } else if (id == tagThumbnailOffset) {
            thumbnailOffset = value;
            // Only the offset tag marks a thumbnail; without it the length is ignored.
            thumbnailFound = true;
        } else if (id == tagThumbnailLength) {
            thumbnailLength = value;
        }
    }

    protected ExifTag nextTagEntry() throws IOException {
        entryIndex++;
        return readTag();
    }

    private boolean hasNextTag() {
        return entryIndex < entryCount;
    }

    private boolean isAtEnd() {
        return tagsByIfd.isEmpty();
    }

    private ExifTag readTag() throws IOException {
        // An entry is 12 bytes: id, type, count, and then either the value or an offset to it in
        // the last four.
        short id = inputStream.readShort();
        short type = inputStream.readShort();
        long count = inputStream.readUnsignedInt();
        long size = count * ExifTag.getTypeSize(type);
        if (size == 0 || size > dataLength) {
            // An unknown type or an impossible count: skip the entry's value field.
            inputStream.skip(getOffsetSize());
            return null;
        }
        ExifTag tag = new ExifTag(id, type, (int) count, currentIfd);
        // A value over four bytes lives elsewhere: read its offset, jump there, read it, then
        // return to the next entry.
        if (size > getOffsetSize()) {
            int offset = readOffset();
            long back = getCurrentPosition();
            seek(offset);
            readTagValue(tag);
            seek(back);
        } else {
            readTagValue(tag);
            // Inline values are padded to four bytes: one SHORT reads two bytes and skips two.
            inputStream.skip(getOffsetSize() - size);
        }
        return tag;
    }

    protected int getTagCount() {
        return entryCount;
    }

    protected int getOffsetSize() {
        return 4;
    }

    private boolean readHeader(InputStream inStream) throws IOException {
        ByteOrderedInputStream jpeg = (ByteOrderedInputStream) inStream;
        // The stream must start with the JPEG start-of-image marker, or it is rejected.
        if (jpeg.readUnsignedShort() != 0xFFD8) {
            throw new IOException("not a JPEG");
        }
        int position = 2;
        while (true) {
            int marker = jpeg.readUnsignedShort();
            // Scanning ends without Exif at start-of-scan, at end-of-image, or at a word whose
            // high byte isn't 0xFF.
            if (marker == 0xFFDA || marker == 0xFFD9 || (marker >> 8) != 0xFF) {
                return false;
            }
            // The segment length counts its own two bytes.
            int length = jpeg.readUnsignedShort() - 2;
            position += 4;
            byte[] segment = new byte[Math.max(length, 0)];
            jpeg.readFully(segment);
            position += segment.length;
            // More than 14 bytes are needed: six for the Exif prefix and eight for the TIFF
            // header.
            if (marker == 0xFFE1 && length > 14 && new String(segment, 0, 6, asciiCharset).equals("Exif\0\0")) {
                // position is the file offset just past this segment. With APP1 right after the
                // 2-byte start marker and a length field of 100, length is 98, position 104,
                // tiffStart 104 - 98 + 6 = 12 and dataLength 92.
                tiffStart = position - length + 6;
                dataLength = length - 6;
                inputStream = new ByteOrderedInputStream(new ByteArrayInputStream(segment, 6, dataLength));
                // Marking offset 0 lets seekTo reset for any backward jump within the TIFF data.
                inputStream.mark((long) dataLength);
                // Read before the order is set, which does no harm because each accepted value has
                // two equal bytes.
                short order = inputStream.readShort();
                if (order != 0x4949 && order != 0x4D4D) {
                    throw new IOException("bad TIFF byte order");
                }
                inputStream.setByteOrder(order == 0x4949 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
                if (inputStream.readUnsignedShort() != 42) {
                    throw new IOException("bad TIFF header");
                }
                return true;
            }
        }
    }

    private void readThumbnail() throws IOException {
        // Bit 5 of options gates both the thumbnail and the strips.
        if (!isIfdSupported(5)) {
            return;
        }
        if (thumbnailFound && thumbnailLength > 0) {
            // Offsets are relative to the TIFF header, like this stream.
            seek(thumbnailOffset);
            thumbnailData = new byte[thumbnailLength];
            inputStream.readFully(thumbnailData);
            exifData.setThumbnail(thumbnailData);
        }
        IfdData ifd1 = exifData.getIfdAt(ExifTags.IFD_1);
        ExifTag offsets = ifd1 == null ? null : ifd1.getTag(tagStripOffsets);
        ExifTag counts = ifd1 == null ? null : ifd1.getTag(tagStripByteCounts);
        // Strips need both tags in IFD1; the i-th offset pairs with the i-th byte count.
        for (int i = 0; offsets != null && counts != null && i < counts.getComponentCount(); i++) {
            seek(offsets.getValueAt(i));
            byte[] strip = new byte[(int) counts.getValueAt(i)];
            inputStream.readFully(strip);
            exifData.setStrip(i, strip);
        }
    }

    protected int getDataLength() {
        return dataLength;
    }

    protected int getThumbnailStart() {
        // Turns the TIFF-relative offset into a file offset: a tiffStart of 12 and an offset of
        // 500 give 512.
        return tiffStart + thumbnailOffset;
    }

    protected int getThumbnailSize() {
        return thumbnailLength;
    }

    protected long getCurrentPosition() throws IOException {
        // The stream covers exactly dataLength bytes from the TIFF header, so the unread remainder
        // gives the offset: 92 bytes with 80 unread is offset 12.
        return dataLength - inputStream.available();
    }

    protected int readIfdOffset() throws IOException {
        nextIfdOffset = readOffset();
        return nextIfdOffset;
    }


    protected ByteOrder getByteOrder() {
        return inputStream.getByteOrder();
    }

    ExifData getExifData() {
        return exifData;
    }
}
