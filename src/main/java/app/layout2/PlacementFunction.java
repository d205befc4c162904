/*
 * Applies a horizontal alignment starting at 0 using the layout direction from the second
 * argument. Variant 0 aligns an Integer width and returns the position. Any other variant reads
 * the width from a packed IntSize and returns an IntOffset with y set to 0.
 */
package app.layout2;

import functions.Function2;
import predicate.util.AlignmentHorizontal;
import unit.IntOffset;
import unit.IntSize;
import unit.LayoutDirection;

public final class PlacementFunction implements Function2 {
    public final int variant;
    public final AlignmentHorizontal alignment;

    public PlacementFunction(AlignmentHorizontal alignment, int variant) {
        this.variant = variant;
        this.alignment = alignment;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    int intValue = (Integer) obj;
                    LayoutDirection layoutDirection = (LayoutDirection) obj2;
                    return this.alignment.align(0, intValue, layoutDirection);
                }
            default:
                {
                    IntSize size = (IntSize) obj;
                    LayoutDirection layoutDirection = (LayoutDirection) obj2;
                    // The width sits in the high 32 bits of the packed size.
                    int width = (int) (size.packedValue >> 32);
                    // x goes in the high 32 bits and y is 0, so an aligned x of 5 gives the packed
                    // value 5 << 32.
                    long packed = (long) this.alignment.align(0, width, layoutDirection) << 32 | 0 & 0xffffffffL;
                    return new IntOffset(packed);
                }
        }
    }
}
