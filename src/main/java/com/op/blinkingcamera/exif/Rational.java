/*
 * Holds an Exif rational as two longs, kept as given with no reduction or zero check. equals
 * compares both parts exactly, so 1/2 and 2/4 differ, and toString prints numerator/denominator,
 * such as 72/1.
 */
package com.op.blinkingcamera.exif;

import com.ali.fixHelper;

/**
 * Exif 有理数
 */
public class Rational {

    private long numerator;
    private long denominator;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{658, 659, 660, 661, 662});
    }

    public Rational(long numer, long denom) {
            numerator = numer;
            denominator = denom;
    }

    public long getNumerator() {
        return numerator;
    }

    public long getDenominator() {
        return denominator;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Rational && ((Rational) obj).numerator == numerator
                && ((Rational) obj).denominator == denominator;
    }

    @Override
    public String toString() {
        return numerator + "/" + denominator;
    }
}
