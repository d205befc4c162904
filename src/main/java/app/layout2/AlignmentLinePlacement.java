/*
 * Computes a child's offset so that its alignment line lands at the position passed as
 * beforeAlignmentLine, and mirrors that offset for right-to-left layouts; calculateAlignment
 * reports where the line sits in the child.
 */
package app.layout2;

import layout.Placeable;
import unit.LayoutDirection;

public final class AlignmentLinePlacement extends LocalsResolver {
    public final DisableCardContinuation alignmentLine;

    public AlignmentLinePlacement(DisableCardContinuation alignmentLine) {
        this.alignmentLine = alignmentLine;
    }

    @Override // app.layout2.LocalsResolver
    public final int calculateOffset(int size, LayoutDirection layoutDirection, Placeable placeable, int beforeAlignmentLine) {
        int linePosition = placeable.get(this.alignmentLine.line);
        // Integer.MIN_VALUE from placeable.get is treated as "no such line", so the offset falls
        // back to 0.
        if (linePosition != Integer.MIN_VALUE) {
            int offset = beforeAlignmentLine - linePosition;
            if (layoutDirection == LayoutDirection.Rtl) {
                // In right-to-left the offset is measured from the far edge: with size 100, child
                // width 30 and offset 10 this returns 60.
                return size - placeable.width - offset;
            }
            return offset;
        }
        return 0;
    }

    @Override // app.layout2.LocalsResolver
    public final Integer calculateAlignment(Placeable placeable) {
        return placeable.get(this.alignmentLine.line);
    }
}
