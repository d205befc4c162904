/*
 * Computes a vertical start position for an item inside an extent, keeping a margin on both sides,
 * and compares instances by alignment and margin.
 */
package app.charge.ui;

import app.charging.compose.EvveViaUtils;
import app.units.DataSource;
import predicate.util.AlignmentVertical;

public final class VerticalAlignment implements AlignmentStrategy {
    public final AlignmentVertical alignment;
    public final int margin;

    public VerticalAlignment(AlignmentVertical alignment, int margin) {
        this.alignment = alignment;
        this.margin = margin;
    }

    @Override
    public int computePosition(DataSource source, long totalSize, int itemSize) {
        // Uses only the low 32 bits of totalSize as the extent.
        int totalExtent = (int) (totalSize & 4294967295L);
        // Too large to fit between the margins: center it in the available space
        if (itemSize >= totalExtent - this.margin * 2) {
            // With extent 100, margin 10 and item 90, the check 90 >= 80 holds and the result is
            // round(10 / 2) = 5. An item of 120 gives -10, which overhangs both edges equally.
            return Math.round((1 + 0.0F) * ((totalExtent - itemSize) / 2.0F));
        }
        // Reaching here means itemSize < extent - 2 * margin, so the lower bound margin is below
        // the upper bound. With extent 100, margin 10 and item 30, coerceInInt gets the bounds 10
        // and 60.
        int startPos = alignment.align(itemSize, totalExtent);
        return EvveViaUtils.coerceInInt(startPos, margin, totalExtent - margin - itemSize);
    }

    @Override
    public String toString() {
        return "Vertical(alignment=" + alignment + ", margin=" + margin + ')';
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(alignment.bias);
        result = 31 * result + Integer.hashCode(margin);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VerticalAlignment)) return false;
        VerticalAlignment that = (VerticalAlignment) other;
        return alignment.equals(that.alignment) && margin == that.margin;
    }
}
