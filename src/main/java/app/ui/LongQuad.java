/*
 * Value holder for four longs, with equality and hashing over all four in left, top, right, bottom
 * order.
 */
package app.ui;

import app.storage.BuilderUtils;
import graphics.Color2;

public final class LongQuad {
    public final long left;
    public final long top;
    public final long right;
    public final long bottom;

    public LongQuad(long left, long top, long right, long bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Returns false at the first side where Color2.areEqual fails, so two quads match only when
     * all four comparisons pass.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof LongQuad)) {
            return false;
        }

        LongQuad o = (LongQuad) other;

        if (!Color2.areEqual(this.left, o.left)) {
            return false;
        }

        if (!Color2.areEqual(this.top, o.top)) {
            return false;
        }

        if (!Color2.areEqual(this.right, o.right)) {
            return false;
        }

        if (!Color2.areEqual(this.bottom, o.bottom)) {
            return false;
        }

        return true;
    }

    /**
     * Scales the left hash by 31, folds in top and right through BuilderUtils.mixHash with
     * multiplier 31, then adds the hash of bottom without a further multiply.
     */
    @Override
    public final int hashCode() {
        int color32Offset = Color2.stability;
        int result = BuilderUtils.mixHash(BuilderUtils.mixHash(Long.hashCode(this.left) * 31, 31, this.top), 31, this.right);
        return Long.hashCode(this.bottom) + result;
    }
}
