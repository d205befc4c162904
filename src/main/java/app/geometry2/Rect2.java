/*
 * Axis-aligned float rectangle with edges left, top, right and bottom. It exchanges points and
 * sizes in the packed long format used by Offset and Size2, with x or width in the high half and y
 * or height in the low half. Hit testing, intersection and translation return new values, and the
 * fields are final.
 */
package app.geometry2;

import app.storage.BuilderUtils;
import geometry.NumberFormatting;

public final class Rect2 {
    /**
     * Shared empty rectangle at the origin.
     */
    public static final Rect2 Zero = new Rect2(0.0f, 0.0f, 0.0f, 0.0f);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Rect2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final boolean contains(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xffffffffL));
        // Edges are half-open: a point on left or top is inside, and one on right or bottom is
        // not; with (0,0,10,10), (0,5) is inside and (10,5) outside. A NaN coordinate fails every
        // comparison, so the result is false.
        return x >= this.left & x < this.right & y >= this.top & y < this.bottom;
    }

    public final long getCenter() {
        // Midpoint on each axis; left 10 and right 30 give x 20.
        long x = Float.floatToRawIntBits((this.right - this.left) / 2.0f + this.left);
        return Float.floatToRawIntBits((this.bottom - this.top) / 2.0f + this.top) & 0xffffffffL | x << 32;
    }

    public final long getSize() {
        long width = Float.floatToRawIntBits(this.right - this.left);
        return Float.floatToRawIntBits(this.bottom - this.top) & 0xffffffffL | width << 32;
    }

    public final long getTopLeft() {
        return (long) Float.floatToRawIntBits(this.left) << 32 | Float.floatToRawIntBits(this.top) & 0xffffffffL;
    }

    public final Rect2 intersect(Rect2 other) {
        // Disjoint inputs yield an inverted rectangle rather than Zero: (0,0,10,10) with
        // (20,20,30,30) gives (20,20,10,10), which isEmpty reports as empty.
        return new Rect2(Math.max(this.left, other.left), Math.max(this.top, other.top), Math.min(this.right, other.right), Math.min(this.bottom, other.bottom));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rect2)) {
            return false;
        }
        Rect2 other = (Rect2) obj;
        // Float.compare treats 0.0 and -0.0 as different and NaN as equal to itself, which agrees
        // with Float.hashCode in hashCode below.
        if (Float.compare(this.left, other.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, other.top) != 0) {
            return false;
        }
        if (Float.compare(this.right, other.right) != 0) {
            return false;
        }
        return Float.compare(this.bottom, other.bottom) == 0;
    }

    public final boolean isEmpty() {
        return this.left >= this.right | this.top >= this.bottom;
    }

    public final boolean overlaps(Rect2 other) {
        // Comparisons are strict, so rectangles that only share an edge do not overlap.
        return this.left < other.right & other.left < this.right & this.top < other.bottom & other.top < this.bottom;
    }

    public final Rect2 translate(float dx, float dy) {
        return new Rect2(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    public final int hashCode() {
        // Folds left, top, right and bottom through BuilderUtils.hashFloat with multiplier 31, in
        // that order.
        return Float.hashCode(this.bottom) + BuilderUtils.hashFloat(this.right, BuilderUtils.hashFloat(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    public final Rect2 translate(long offset) {
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) (offset & 0xffffffffL));
        return new Rect2(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Rect.fromLTRB(");
        sb.append(NumberFormatting.toStringAsFixed(this.left));
        sb.append(", ");
        sb.append(NumberFormatting.toStringAsFixed(this.top));
        sb.append(", ");
        sb.append(NumberFormatting.toStringAsFixed(this.right));
        sb.append(", ");
        sb.append(NumberFormatting.toStringAsFixed(this.bottom));
        sb.append(")");
        return sb.toString();
    }
}
