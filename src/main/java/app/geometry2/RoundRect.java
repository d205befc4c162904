/*
 * Rounded rectangle made of four float edges and one packed radius per corner; as toString reads
 * them, each radius holds x in its high 32 bits and y in its low 32 bits. Equality compares edges
 * with Float.compare and radii with CornerRadii.equalsRadius. toString picks one of three layouts
 * depending on how the corners agree.
 */
package app.geometry2;

import app.storage.BuilderUtils;
import app.ui.helpers2.AppHelpers;
import geometry.CornerRadii;
import geometry.NumberFormatting;

public final class RoundRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final long topLeftRadius;
    public final long topRightRadius;
    public final long bottomRightRadius;
    public final long bottomLeftRadius;

    static {
        AppHelpers.RoundRect(0.0f, 0.0f, 0.0f, 0.0f, 0L);
    }

    public RoundRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    /**
     * Plain difference of the edges, negative if bottom lies above top; getWidth below works the
     * same way.
     */
    public final float getHeight() {
        return this.bottom - this.top;
    }

    public final float getWidth() {
        return this.right - this.left;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundRect)) {
            return false;
        }
        RoundRect other = (RoundRect) obj;
        // The && chain stops at the first mismatch, so radii are compared only when all four edges
        // already match.
        if (Float.compare(this.left, other.left) == 0 && Float.compare(this.top, other.top) == 0 && Float.compare(this.right, other.right) == 0 && Float.compare(this.bottom, other.bottom) == 0 && CornerRadii.equalsRadius(this.topLeftRadius, other.topLeftRadius) && CornerRadii.equalsRadius(this.topRightRadius, other.topRightRadius) && CornerRadii.equalsRadius(this.bottomRightRadius, other.bottomRightRadius) && CornerRadii.equalsRadius(this.bottomLeftRadius, other.bottomLeftRadius)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Edges are folded first, then the radii are folded through BuilderUtils.hashLong on their
        // raw bits, with bottomLeftRadius added last via Long.hashCode.
        int hash = BuilderUtils.hashFloat(this.bottom, BuilderUtils.hashFloat(this.right, BuilderUtils.hashFloat(this.top, Float.hashCode(this.left) * 31, 31), 31), 31);
        return Long.hashCode(this.bottomLeftRadius) + BuilderUtils.hashLong(BuilderUtils.hashLong(BuilderUtils.hashLong(hash, 31, this.topLeftRadius), 31, this.topRightRadius), 31, this.bottomRightRadius);
    }

    public final String toString() {
        // The four edges are formatted once with NumberFormatting.toStringAsFixed and reused by
        // every layout.
        String rect = NumberFormatting.toStringAsFixed(this.left) + ", " + NumberFormatting.toStringAsFixed(this.top) + ", " + NumberFormatting.toStringAsFixed(this.right) + ", " + NumberFormatting.toStringAsFixed(this.bottom);
        long topLeft = this.topLeftRadius;
        long topRight = this.topRightRadius;
        boolean sameTop = CornerRadii.equalsRadius(topLeft, topRight);
        long bottomRight = this.bottomRightRadius;
        long bottomLeft = this.bottomLeftRadius;
        // The three comparisons chain topLeft to topRight to bottomRight to bottomLeft, so every
        // neighbouring pair along that chain must match.
        if (sameTop && CornerRadii.equalsRadius(topRight, bottomRight) && CornerRadii.equalsRadius(bottomRight, bottomLeft)) {
            float radiusX = Float.intBitsToFloat((int) (topLeft >> 32));
            float radiusY = Float.intBitsToFloat((int) (topLeft & 0xffffffffL));
            // A uniform circular radius is printed once; radii of (4, 4) on every corner take this
            // branch, while (4, 2) on every corner prints x and y separately.
            if (radiusX == radiusY) {
                return com.google.android.gms.internal.icing.a_2.o("RoundRect(rect=", rect, ", radius=")
                        .append(NumberFormatting.toStringAsFixed(radiusX)).append(')').toString();
            }
            return com.google.android.gms.internal.icing.a_2.o("RoundRect(rect=", rect, ", x=")
                    .append(NumberFormatting.toStringAsFixed(radiusX)).append(", y=").append(NumberFormatting.toStringAsFixed(radiusY))
                    .append(')').toString();
        }
        // Reached when any corner differs; each radius is rendered by CornerRadii.radiusToString.
        return com.google.android.gms.internal.icing.a_2.o("RoundRect(rect=", rect, ", topLeft=")
                .append((Object) CornerRadii.radiusToString(topLeft)).append(", topRight=").append((Object) CornerRadii.radiusToString(topRight))
                .append(", bottomRight=").append((Object) CornerRadii.radiusToString(bottomRight)).append(", bottomLeft=")
                .append((Object) CornerRadii.radiusToString(bottomLeft)).append(')').toString();
    }
}
