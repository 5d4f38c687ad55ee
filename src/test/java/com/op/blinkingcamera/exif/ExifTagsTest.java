/*
 * Plain JUnit tests of ExifTags on byte arrays, with no Android runtime. A full tag set and a
 * thumbnail are written into a tiny JPEG and read back. The test also checks that the original
 * bytes follow the new segment unchanged, and that writing again yields the same bytes. Hand-built
 * APP1 segments in both TIFF byte orders check how values are decoded. A JPEG without Exif reads
 * as empty, and bytes that are not a JPEG are refused when read or written.
 */
package com.op.blinkingcamera.exif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ExifTagsTest {
    /** SOI, an APP0 segment, then "image data" up to EOI. */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 4, 1, 2,
            (byte) 0xFF, (byte) 0xDA, 0, 2, 9, 8, 7, (byte) 0xFF, (byte) 0xD9};

    private static byte[] write(ExifTags tags, byte[] jpeg) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tags.writeExif(jpeg, out);
        return out.toByteArray();
    }

    @Test
    public void writesTagsAndThumbnailAndReadsThemBack() throws IOException {
        ExifTags tags = new ExifTags();
        tags.setTag(ExifTags.TAG_MAKE, ExifTags.TYPE_ASCII, "Rainbow");
        tags.setTag(ExifTags.TAG_ORIENTATION, ExifTags.TYPE_SHORT, 6);
        tags.setTag(ExifTags.TAG_X_RESOLUTION, ExifTags.TYPE_RATIONAL, new Rational(72, 1));
        tags.setTag(ExifTags.TAG_DATE_TIME_ORIGINAL, ExifTags.TYPE_ASCII, "2026:12:15");
        tags.setTag(ExifTags.TAG_GPS_LATITUDE, ExifTags.TYPE_RATIONAL,
                new Rational[]{new Rational(31, 1), new Rational(12, 1), new Rational(3456, 100)});
        byte[] thumbnail = {(byte) 0xFF, (byte) 0xD8, 5, 6, (byte) 0xFF, (byte) 0xD9};
        tags.setThumbnail(thumbnail);
        byte[] written = write(tags, JPEG);

        ExifTags read = new ExifTags();
        read.readExif(written);
        assertEquals("Rainbow", read.getTag(ExifTags.TAG_MAKE).getStringValue());
        assertEquals(6, read.getTag(ExifTags.TAG_ORIENTATION).getValueAt(0));
        assertEquals(new Rational(72, 1), read.getTag(ExifTags.TAG_X_RESOLUTION).getRational(0));
        assertEquals("2026:12:15", read.getTag(ExifTags.TAG_DATE_TIME_ORIGINAL).getStringValue());
        assertEquals(new Rational(3456, 100), read.getTag(ExifTags.TAG_GPS_LATITUDE).getRational(2));
        assertArrayEquals(thumbnail, read.getThumbnail());
        // The segment starts after SOI, at offset 2; its big-endian length sits at bytes 4 and 5
        // and counts itself but not the marker. For a length of 100, the segment ends at offset
        // 104. Everything from there on must equal the original JPEG minus its SOI, so the segment
        // is inserted right after SOI.
        int segmentEnd = 4 + ((written[4] & 0xFF) << 8 | (written[5] & 0xFF));
        assertArrayEquals(Arrays.copyOfRange(JPEG, 2, JPEG.length),
                Arrays.copyOfRange(written, segmentEnd, written.length));
        // Written again, the old Exif segment is replaced.
        assertArrayEquals(written, write(read, written));
    }

    /** An APP1 Exif segment with IFD0 holding Orientation (SHORT 3) and a LONG of four 0xFF bytes. */
    private static byte[] exifJpeg(ByteOrder order) {
        // The buffer holds 38 bytes: 8 for the header, 2 for the entry count, 12 for each of the
        // two entries, and 4 for the next-IFD offset.
        ByteBuffer tiff = ByteBuffer.allocate(38).order(order);
        tiff.put(order == ByteOrder.LITTLE_ENDIAN ? new byte[]{'I', 'I'} : new byte[]{'M', 'M'});
        // Byte order mark, then 42, then IFD0 at offset 8, right after the header, holding 2
        // entries.
        tiff.putShort((short) 42).putInt(8).putShort((short) 2);
        // A SHORT with count 1 fits in the 4-byte value field, so the value 3 is followed by two
        // bytes of padding.
        tiff.putShort((short) 0x0112).putShort((short) 3).putInt(1).putShort((short) 3).putShort((short) 0);
        // This tag is one the test treats as unknown. Its LONG value -1 fills all four bytes, and
        // the final 0 means no further IFD follows.
        tiff.putShort((short) 0x9999).putShort((short) 4).putInt(1).putInt(-1).putInt(0);
        // The size is SOI (2), APP1 marker and length (4), the Exif header (6), the TIFF block
        // (38), and the rest of JPEG after its SOI.
        ByteBuffer jpeg = ByteBuffer.allocate(2 + 4 + 6 + 38 + JPEG.length - 2);
        // The APP1 length of 46 covers the length field, "Exif\0\0" and the TIFF block, but not
        // the marker.
        jpeg.put(JPEG, 0, 2).putShort((short) 0xFFE1).putShort((short) (2 + 6 + 38)).put("Exif\0\0".getBytes());
        return jpeg.put(tiff.array()).put(JPEG, 2, JPEG.length - 2).array();
    }

    @Test
    public void readsBothByteOrdersAndUnknownTagsAsUnsigned() throws IOException {
        for (ByteOrder order : new ByteOrder[]{ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN}) {
            ExifTags tags = new ExifTags();
            tags.readExif(exifJpeg(order));
            assertEquals(3, tags.getTag(ExifTags.TAG_ORIENTATION).getValueAt(0));
            // 4294967295 is 2^32 - 1, so a LONG is read as unsigned and returned as a Java long.
            assertEquals(4294967295L, tags.getTag(0x9999).getValueAt(0));
        }
    }

    @Test
    public void jpegWithoutExifHasNoTagsAndOtherBytesAreRefused() throws IOException {
        ExifTags tags = new ExifTags();
        tags.readExif(JPEG);
        // A JPEG with no Exif segment reads without error and yields no tags and no thumbnail.
        assertNull(tags.getTag(ExifTags.TAG_MAKE));
        assertNull(tags.getThumbnail());
        // Both reading and writing throw IOException when the bytes do not form a JPEG.
        assertThrows(IOException.class, () -> tags.readExif("not a jpeg".getBytes()));
        assertThrows(IOException.class, () -> write(tags, "not a jpeg".getBytes()));
    }
}
