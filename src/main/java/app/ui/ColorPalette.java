/*
 * An immutable set of six packed color values. copy keeps the current value of any field passed as
 * 16, and equals compares each field through z3.s_2.c. hashCode combines the same six fields with
 * multiplier 31.
 */
package app.ui;

public final class ColorPalette {
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long surface;
    public final long background;
    public final long error;

    /**
     * Arguments in order: primary, secondary, tertiary, surface, background, error.
     */
    public ColorPalette(long j2, long j3, long j4, long j5, long j6, long j7) {
        this.primary = j2;
        this.secondary = j3;
        this.tertiary = j4;
        this.surface = j5;
        this.background = j6;
        this.error = j7;
    }

    // 16 is the unspecified color value, which keeps the current color
    public final ColorPalette copy(long j2, long j3, long j4, long j5, long j6, long j7) {
        // For example, copy(16, x, 16, 16, 16, 16) returns a palette equal to this one except that
        // secondary is x. A field cannot be set to the value 16 itself through copy.
        if (j2 == 16) {
            j2 = this.primary;
        }
        long j8 = j2;
        if (j3 == 16) {
            j3 = this.secondary;
        }
        long j9 = j3;
        if (j4 == 16) {
            j4 = this.tertiary;
        }
        long j10 = j4;
        if (j5 == 16) {
            j5 = this.surface;
        }
        long j11 = j5;
        if (j6 == 16) {
            j6 = this.background;
        }
        long j12 = j6;
        if (j7 == 16) {
            j7 = this.error;
        }
        return new ColorPalette(j8, j9, j10, j11, j12, j7);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorPalette)) {
            return false;
        }
        ColorPalette colorPalette = (ColorPalette) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!z3.s_2.c(this.primary, colorPalette.primary)) {
            return false;
        }
        if (!z3.s_2.c(this.secondary, colorPalette.secondary)) {
            return false;
        }
        if (!z3.s_2.c(this.tertiary, colorPalette.tertiary)) {
            return false;
        }
        if (!z3.s_2.c(this.surface, colorPalette.surface)) {
            return false;
        }
        if (!z3.s_2.c(this.background, colorPalette.background)) {
            return false;
        }
        if (!z3.s_2.c(this.error, colorPalette.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i2 = z3.s_2.k;
        // Starts from primary's hash times 31, then each hr.b_2.e call takes the running value, 31
        // and the next field, up to background. The hash of error is added last without a
        // multiplier.
        int combined = hr.b_2.e(hr.b_2.e(hr.b_2.e(hr.b_2.e(Long.hashCode(this.primary) * 31, 31, this.secondary), 31, this.tertiary), 31, this.surface), 31, this.background);
        return Long.hashCode(this.error) + combined;
    }
}
