/*
 * Packs a 2D float offset into one long and provides static arithmetic on the packed form, with
 * Offset as a boxed wrapper whose equality and hash follow the raw bits. Each operation unpacks
 * both halves with Float.intBitsToFloat, works per component, and repacks with
 * Float.floatToRawIntBits.
 */
package app.geometry2;

import geometry.NumberFormatting;

// x is kept in the high 32 bits, y in the low 32 bits
public final class Offset {
    public final long packedValue;

    public Offset(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Bit 1 of mask keeps offset's x, otherwise x becomes 0; bit 2 keeps offset's y, otherwise the
     * y argument is used. With mask 2, offset (3, 4) and y 9, the result is (0, 4).
     */
    public static long copyOffset(int mask, long offset, float y) {
        float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int) (offset >> 32)) : 0.0f;
        float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int) (offset & 0xffffffffL)) : y;
        // The y bits are masked to 32 bits so that sign extension of a negative float does not
        // overwrite the x half.
        return (long) Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 0xffffffffL;
    }

    /**
     * Dividing by 0 follows IEEE rules, so (2, 0) divided by 0 gives (Infinity, NaN).
     */
    public static final long div(long offset, float divisor) {
        float x = Float.intBitsToFloat((int) (offset >> 32)) / divisor;
        float y = Float.intBitsToFloat((int) (offset & 0xffffffffL)) / divisor;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static final boolean isSameOffset(long offset, long other) {
        // Compares raw bits, so 0.0 and -0.0 differ while identical NaN bit patterns match.
        return offset == other;
    }

    public static final float getDistance(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xffffffffL));
        // Euclidean length; (3, 4) gives 5.
        return (float) Math.sqrt(y * y + x * x);
    }

    public static final float getY(long offset) {
        return Float.intBitsToFloat((int) (offset & 0xffffffffL));
    }

    public static final long minus(long offset, long other) {
        float x = Float.intBitsToFloat((int) (offset >> 32)) - Float.intBitsToFloat((int) (other >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xffffffffL)) - Float.intBitsToFloat((int) (other & 0xffffffffL));
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static final long plus(long offset, long other) {
        float x = Float.intBitsToFloat((int) (other >> 32)) + Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (other & 0xffffffffL)) + Float.intBitsToFloat((int) (offset & 0xffffffffL));
        long xBits = Float.floatToRawIntBits(x);
        // Each half is added on its own, so no carry crosses from y into x; (1, 2) plus (3, 4)
        // packs (4, 6).
        return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
    }

    public static final long times(long offset, float factor) {
        float x = Float.intBitsToFloat((int) (offset >> 32)) * factor;
        float y = Float.intBitsToFloat((int) (offset & 0xffffffffL)) * factor;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static String offsetToString(long offset) {
        // both halves NaN (sign ignored) means unspecified
        if ((0x7fffffff7fffffffL & offset) != 9205357640488583168L) {
            return "Offset(" + NumberFormatting.toStringAsFixed(Float.intBitsToFloat((int) (offset >> 32))) + ", "
                    + NumberFormatting.toStringAsFixed(Float.intBitsToFloat((int) (offset & 0xffffffffL))) + ")";
        }
        return "Offset.Unspecified";
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Offset) {
            long other = ((Offset) obj).packedValue;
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
        return offsetToString(this.packedValue);
    }
}
