package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

/**
 * Exif 有理数
 */
public class Rational {

    /**
     * long fields hold the full unsigned 32-bit range of Exif rationals, for example 4294967295/1,
     * which int cannot hold.
     */
    private long numerator;
    private long denominator;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{658, 659, 660, 661, 662});
    }

    public Rational(long numer, long denom) {
    }

    public native long getNumerator();

    public native long getDenominator();

    @Override
    public native boolean equals(Object obj);

    @Override
    public native String toString();
}
