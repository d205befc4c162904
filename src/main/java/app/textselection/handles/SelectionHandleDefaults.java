/*
 * Shared handle defaults: a size of 25 and an equal offset, the semantics tag that
 * SelectionHandleSemanticsAction writes under, and a helper that shifts a packed offset.
 */
package app.textselection.handles;

import a5.a0_2;

public abstract class SelectionHandleDefaults {
    public static final float handleSize = 25;
    public static final float handleOffset = handleSize;
    public static final a0_2 handleTag = new a0_2("SelectionHandleInfo");

    // moves the packed (x, y) offset up by one pixel
    public static final long adjustOffset(long offset) {
        float startOffset = Float.intBitsToFloat((int) (offset >> 32));
        float positionOffset = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        float adjustedX = startOffset;
        float adjustedY = positionOffset - 1.0f;
        long packedX = (long) Float.floatToRawIntBits(adjustedX) << 32;
        long packedY = (long) Float.floatToRawIntBits(adjustedY) & 0xFFFFFFFFL;
        // The x bits are copied untouched, so (10.0, 5.0) becomes (10.0, 4.0).
        return packedX | packedY;
    }
}
