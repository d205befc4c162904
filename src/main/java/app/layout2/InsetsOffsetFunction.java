/*
 * Applies a vertical alignment starting at 0, with the behavior picked by variant. Variant 0
 * aligns an Integer height and returns the position. Any other variant reads the height from a
 * packed IntSize and returns an IntOffset with x set to 0. The second argument is never read.
 */
package app.layout2;

import functions.Function2;
import predicate.util.AlignmentVertical;
import unit.IntOffset;
import unit.IntSize;

public final class InsetsOffsetFunction implements Function2 {
    public final int variant;
    public final AlignmentVertical alignment;

    public InsetsOffsetFunction(AlignmentVertical alignment, int variant) {
        this.variant = variant;
        this.alignment = alignment;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    int intValue = (Integer) obj;
                    return this.alignment.align(0, intValue);
                }
            default:
                {
                    IntSize size = (IntSize) obj;
                    // The height sits in the low 32 bits of the packed size.
                    int height = (int) (size.packedValue & 0xffffffffL);
                    // y goes in the low 32 bits and x stays 0, so an aligned value of 5 yields the
                    // packed value 5.
                    long packed = this.alignment.align(0, height) & 0xffffffffL | (long) 0 << 32;
                    return new IntOffset(packed);
                }
        }
    }
}
