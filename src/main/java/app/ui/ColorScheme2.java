/*
 * Immutable value of four long corner values, with field-wise equality and a hash built from all
 * four. copy rebuilds an instance and keeps any corner whose argument equals the sentinel 16L.
 */
package app.ui;

import app.storage.BuilderUtils;

public final class ColorScheme2 {
    public final long bottomLeft;
    public final long bottomRight;
    public final long topLeft;
    public final long topRight;

    // An argument of 16L keeps the current value
    public final ColorScheme2 copy(long topLeft, long topRight, long bottomLeft, long bottomRight) {
        // This line tests == while the next three test !=, but every branch keeps the old value on
        // 16L. For example, copy(16L, 5L, 16L, 16L) changes only topRight to 5. The sentinel also
        // means 16L itself can never be set through copy.
        long newTopLeft = topLeft == 16L ? this.topLeft : topLeft;
        long newTopRight = topRight != 16L ? topRight : this.topRight;
        long newBottomLeft = bottomLeft != 16L ? bottomLeft : this.bottomLeft;
        long newBottomRight = bottomRight != 16L ? bottomRight : this.bottomRight;
        return new ColorScheme2(newTopLeft, newTopRight, newBottomLeft, newBottomRight);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof ColorScheme2)) {
            ColorScheme2 colorScheme2 = (ColorScheme2) obj;
            // Every corner is compared through z3.s_2.c rather than ==, and the first mismatch
            // falls through to false.
            if (z3.s_2.c(this.topLeft, colorScheme2.topLeft) && z3.s_2.c(this.topRight, colorScheme2.topRight) && z3.s_2.c(this.bottomLeft, colorScheme2.bottomLeft) && z3.s_2.c(this.bottomRight, colorScheme2.bottomRight)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int colorConstant = z3.s_2.k;
        // Corners fold in the order topLeft, topRight, bottomLeft through mixHash, and
        // bottomRight's hash is added last. Swapping two corner values therefore generally changes
        // the hash.
        return Long.hashCode(this.bottomRight) + BuilderUtils.mixHash(BuilderUtils.mixHash(Long.hashCode(this.topLeft) * 31, 31, this.topRight), 31, this.bottomLeft);
    }

    public ColorScheme2(long topLeft, long topRight, long bottomLeft, long bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
