/*
 * Keeps one ExifData and moves it between JPEG bytes and callers. readExif replaces it with what
 * ExifReader parses, and getTag and setTag address it by the packed IFD-and-id int. writeExif
 * emits the JPEG with this data in place of any old Exif segment. Changes made with setTag must
 * come after the last readExif to be written.
 */
package com.op.blinkingcamera.exif;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;

/**
 * A picture's Exif tags: read them from a JPEG, get and set them, and write a JPEG with them. A tag
 * is named by an int: its IFD in the high 16 bits, its tag id in the low 16.
 */
public class ExifTags {
    public static final int IFD_0 = 0;
    public static final int IFD_1 = 1;
    public static final int IFD_EXIF = 2;
    public static final int IFD_GPS = 3;
    public static final int IFD_INTEROPERABILITY = 4;

    public static final short TYPE_ASCII = 2;
    public static final short TYPE_SHORT = 3;
    public static final short TYPE_LONG = 4;
    public static final short TYPE_RATIONAL = 5;
    public static final short TYPE_SLONG = 9;
    public static final short TYPE_SRATIONAL = 10;

    /** The structural tags the parser follows: IFD pointers, thumbnail and strips. */
    public static final int TAG_EXIF_IFD = IFD_0 << 16 | 0x8769;
    public static final int TAG_GPS_IFD = IFD_0 << 16 | 0x8825;
    public static final int TAG_INTEROPERABILITY_IFD = IFD_EXIF << 16 | 0xA005;
    public static final int TAG_JPEG_INTERCHANGE_FORMAT = IFD_1 << 16 | 0x0201;
    public static final int TAG_JPEG_INTERCHANGE_FORMAT_LENGTH = IFD_1 << 16 | 0x0202;
    public static final int TAG_STRIP_OFFSETS = IFD_1 << 16 | 0x0111;
    public static final int TAG_STRIP_BYTE_COUNTS = IFD_1 << 16 | 0x0117;

    public static final int TAG_MAKE = IFD_0 << 16 | 0x010F;
    public static final int TAG_ORIENTATION = IFD_0 << 16 | 0x0112;
    public static final int TAG_X_RESOLUTION = IFD_0 << 16 | 0x011A;
    public static final int TAG_DATE_TIME_ORIGINAL = IFD_EXIF << 16 | 0x9003;
    public static final int TAG_GPS_LATITUDE_REF = IFD_GPS << 16 | 0x0001;
    public static final int TAG_GPS_LATITUDE = IFD_GPS << 16 | 0x0002;

    /**
     * Until readExif runs, this is an ExifData with big-endian order.
     */
    private ExifData data = new ExifData(ByteOrder.BIG_ENDIAN);

    public static short toTagId(int tag) {
        // Keeps the low 16 bits as a signed short, so 0x8769 becomes -30871.
        return (short) tag;
    }

    /** Replaces the tags held with those of the JPEG; a JPEG without Exif gives none. */
    public void readExif(InputStream inputStream) throws IOException {
        data = new ExifReader(this).readExif(inputStream);
    }

    public void readExif(byte[] jpeg) throws IOException {
        readExif(new ByteArrayInputStream(jpeg));
    }

    public ExifTag getTag(int tag) {
        // The unsigned shift recovers the IFD: TAG_GPS_LATITUDE is 3 << 16 | 0x0002 = 0x30002,
        // which gives IFD 3 and id 2. An IFD that isn't present gives null.
        IfdData ifd = data.getIfdAt(tag >>> 16);
        return ifd == null ? null : ifd.getTag(toTagId(tag));
    }

    /** Sets the tag to the value (as ExifTag.setValue takes it). */
    public ExifTag setTag(int tag, short dataType, Object value) {
        // Starts at count 0; setValue then sets the count from the value.
        ExifTag exifTag = new ExifTag(toTagId(tag), dataType, 0, tag >>> 16);
        exifTag.setValue(value);
        data.addTag(exifTag);
        return exifTag;
    }

    public byte[] getThumbnail() {
        return data.getThumbnail();
    }

    public void setThumbnail(byte[] thumbnail) {
        data.setThumbnail(thumbnail);
    }

    /**
     * Writes the JPEG with these tags: its start marker, the Exif segment, then the rest of the
     * JPEG byte for byte, less any Exif segment it had.
     */
    public void writeExif(byte[] jpeg, OutputStream out) throws IOException {
        // A JPEG must begin with the SOI marker FF D8. Anything shorter or different is refused
        // before any byte is written.
        if (jpeg.length < 2 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
            throw new IOException("not a JPEG");
        }
        ExifWriter writer = new ExifWriter(out, this);
        writer.write(jpeg, 0, 2);
        // The new Exif data follows SOI directly, ahead of every copied segment.
        writer.writeExifData(data);
        int pos = 2;
        // Walks the APP0 to APP15 segments at the head of the file. The first other marker, or
        // fewer than four bytes left, ends the walk.
        while (pos + 4 <= jpeg.length && (jpeg[pos] & 0xFF) == 0xFF && (jpeg[pos + 1] & 0xFF) >= 0xE0
                && (jpeg[pos + 1] & 0xFF) <= 0xEF) {
            // The two-byte big-endian length counts itself but not the marker, so an APP0 at 2
            // with length 16 ends at 20. end is at least pos + 2, so the walk always moves on.
            int end = pos + 2 + ((jpeg[pos + 2] & 0xFF) << 8 | (jpeg[pos + 3] & 0xFF));
            // Only an APP1 of at least ten bytes whose payload starts with Exif is dropped, since
            // its tags were already written. Every other APPn segment is copied as it stood.
            boolean exif = (jpeg[pos + 1] & 0xFF) == 0xE1 && end - pos >= 10
                    && new String(jpeg, pos + 4, 4, "US-ASCII").equals("Exif");
            if (!exif) {
                // Clamped so that a length running past the array copies only the bytes that
                // exist.
                writer.write(jpeg, pos, Math.min(end, jpeg.length) - pos);
            }
            pos = end;
        }
        // Copies everything from the first non-APPn byte. If the last length overshot the array,
        // pos lies past the end and nothing is copied.
        writer.write(jpeg, Math.min(pos, jpeg.length), Math.max(0, jpeg.length - pos));
        // The stream is only flushed here; out stays open for the caller.
        writer.flush();
    }
}
