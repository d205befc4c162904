/*
 * Boxed wrapper and static helpers for a size packed into one long, with equality, hashing and
 * emptiness decided on the packed bits.
 */
package app.geometry2;

import geometry.NumberFormatting;

// width is kept in the high 32 bits, height in the low 32 bits
public final class Size2 {
    public final long packedValue;

    public Size2(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isSameSize(long j, long j2) {
        // Compares raw bits, so sizes holding 0.0 and -0.0 differ.
        return j == j2;
    }

    public static final float getHeight(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final float getMinDimension(long j) {
        // Uses absolute values, so width -3 and height 2 give 2.
        return Math.min(Math.abs(Float.intBitsToFloat((int) (j >> 32))), Math.abs(Float.intBitsToFloat((int) (j & 4294967295L))));
    }

    public static final float getWidth(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final boolean isEmpty(long j) {
        // The packed constant that sizeToString prints as Size.Unspecified counts as empty, as
        // does any width or height at or below zero; a NaN dimension makes its comparison false,
        // so NaN alone does not make a size empty.
        return j == 9205357640488583168L || Float.intBitsToFloat((int) (j >> 32)) <= 0.0f || Float.intBitsToFloat((int) (j & 4294967295L)) <= 0.0f;
    }

    public static String sizeToString(long j) {
        if (j != 9205357640488583168L) {
            return "Size(" + NumberFormatting.toStringAsFixed(Float.intBitsToFloat((int) (j >> 32))) + ", " + NumberFormatting.toStringAsFixed(Float.intBitsToFloat((int) (j & 4294967295L))) + ")";
        }
        return "Size.Unspecified";
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Size2) {
            long other = ((Size2) obj).packedValue;
            if (this.packedValue == other) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return sizeToString(this.packedValue);
    }
}
