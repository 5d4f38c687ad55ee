package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.io.InputStream;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.TreeMap;

/**
 * Exif 解析器：读取解析 Exif 信息
 */
class ExifParser {

    /**
     * Used for string values. Bytes above 127 do not decode back to their original characters
     * under US-ASCII.
     */
    private static Charset asciiCharset = Charset.forName("US-ASCII");

    /**
     * Tag ids are converted once, at class load. As shorts, ids above 32767 read as negative: for
     * example, 40000 is stored as -25536. Compare them as shorts, not ints.
     */
    private static final short tagId = ExifTags.toTagId(ExifTags.TAG_ID);
    private static final short tagCount = ExifTags.toTagId(ExifTags.TAG_COUNT);
    private static final short tagOffset = ExifTags.toTagId(ExifTags.TAG_OFFSET);
    private static final short tagValue = ExifTags.toTagId(ExifTags.TAG_VALUE);
    private static final short tagSize = ExifTags.toTagId(ExifTags.TAG_SIZE);
    private static final short tagFormat = ExifTags.toTagId(ExifTags.TAG_FORMAT);
    private static final short tagDataType = ExifTags.toTagId(ExifTags.TAG_DATA_TYPE);

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{521, 522, 523, 524, 525, 526, 527, 528, 529, 530, 531, 532, 533, 534, 535, 536, 537,
                538, 539, 540, 541, 542, 543, 544, 545, 546, 547, 548, 549, 550, 551});
    }

    private ExifData exifData;
    private ExifTags tags;
    private ByteOrderedInputStream inputStream;
    private ExifTag currentTag;
    private int dataLength;
    private int nextIfdOffset;
    /**
     * A TreeMap keeps its keys in ascending order, so the first entry always has the smallest key.
     */
    private TreeMap<Integer, Object> tagsByIfd;
    private boolean thumbnailFound;
    private int thumbnailOffset;
    private int thumbnailLength;
    private byte[] thumbnailData;
    private ExifTag pendingTag;
    private ExifTag previousTag;
    private int entryIndex;
    private int options;
    private int currentIfd;
    private int tiffStart;
    private boolean headerParsed;

    private static class TagEntry {
        ExifTag tag;
        boolean isLast;

        static {
            fixHelper.fixfunc(new int[]{2569, 1});
        }

        TagEntry(ExifTag tag, boolean isLast) {
        }
    }

    private static class OffsetEntry {
        int offset;
        boolean isTrailing;

        static {
            fixHelper.fixfunc(new int[]{2583, 1});
        }

        OffsetEntry(int offset, boolean isTrailing) {
        }
    }

    private static class Range {
        int start;
        int end;

        static {
            fixHelper.fixfunc(new int[]{2614, 2615});
        }

        Range(int start) {
        }

        Range(int start, int end) {
        }
    }

    /**
     * Private, so newReader is the only way to create a parser.
     */
    private ExifParser(InputStream inputStream, int options, ExifTags tags) {
    }

    /**
     * 63 sets the low six option bits (1+2+4+8+16+32).
     */
    protected static ExifParser newReader(InputStream inputStream, ExifTags tags) {
        return new ExifParser(inputStream, 63, tags);
    }

    protected native int read(byte[] destBuffer);

    protected native String readString(int length);

    protected native String readStringWithCharset(int length, Charset charset);

    protected native int readOffset();

    protected native Rational readRational();

    protected native Rational readSignedRational();

    private native void setLongAt(int position, long value);

    private native void seek(long position);

    private native void putLong(int position, long value);

    protected native void readTagValue(ExifTag currentTag);

    private native boolean isTagSupported(int ifdId, int tagId);

    private native boolean isIfdSupported(int ifdId);

    protected native void readAllIfds();

    private native void readIfd(int ifdId);

    protected native void processTagEntry(ExifTag tag);

    private native void processTag(ExifTag tag);

    protected native ExifTag nextTagEntry();

    private native boolean hasNextTag();

    private native boolean isAtEnd();

    private native ExifTag readTag();

    protected native int getTagCount();

    protected native int getOffsetSize();

    private native boolean readHeader(InputStream inStream);

    private native void readThumbnail();

    protected native int getDataLength();

    protected native int getThumbnailStart();

    protected native int getThumbnailSize();

    protected native long getCurrentPosition();

    protected native int readIfdOffset();


    protected native ByteOrder getByteOrder();


}
