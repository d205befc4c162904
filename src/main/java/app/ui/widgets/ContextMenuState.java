/*
 * Positions a context menu relative to the anchor its ContextMenuNode recorded, and takes the menu
 * items from ContextMenuKt.pointerFilter on that same node.
 */
package app.ui.widgets;

import kotlin.KotlinNothingValueException;

import q4.w_2;

public final class ContextMenuState implements p2.e_2 {
    public final ContextMenuNode node;
    public final long offset;

    public ContextMenuState(ContextMenuNode node, long offset) {
        this.node = node;
        this.offset = offset;
    }

    @Override
    public final y3.b_2 H(w_2 coordinates) {
        return p40.d_2.k(y(coordinates), 0L);
    }

    @Override
    public final l2.c_2 S() {
        return ContextMenuKt.pointerFilter(this.node);
    }

    @Override
    public final long y(w_2 coordinates) {
        w_2 anchor = (w_2) this.node.anchorState.getValue();
        // Opening the menu before C0 has stored coordinates leaves the anchor null, and the call
        // ends in an exception instead of returning a position.
        if (anchor == null) {
            y1.a_2.d("Tried to open context menu before the anchor was placed.");
            throw new KotlinNothingValueException();
        }
        return coordinates.J(anchor, this.offset);
    }
}
