/*
 * Reads the Exif data of a JPEG stream by running an ExifParser with every IFD enabled and
 * returning what it built; without an Exif segment the result is empty, and a stream that isn't a
 * JPEG throws IOException.
 */
package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Exif 图片元数据读取工具类
 */
class ExifReader {
    private ExifTags tags;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{372, 373});
    }

    ExifReader(ExifTags tags) {
            this.tags = tags;
    }

    protected ExifData readExif(InputStream inputStream) throws IOException {
        ExifParser parser = ExifParser.newReader(inputStream, tags);
        parser.readAllIfds();
        return parser.getExifData();
    }
}
