/*
 * Supplies scroll semantics for a list from a ListState: viewport size along the scroll axis,
 * estimated scroll offsets, content padding, collection shape and a scroll-to-item action. The
 * offsets count each item as 500 units rather than using measured item sizes, so they are
 * estimates.
 */
package lazy;

import lambdas.CountLambda;
import lambdas.ScrollContinuation;

import lazylayout.SemanticState;

import gestures.ScrollOrientation;

import intrinsics.SuspendMarkers;

import runtime.ComposeUtils;
import runtime.DerivedValue;

import semantics.CollectionInfoValue;

import stdlib.Unit;

public final class ListSemanticState implements SemanticState {
    public final ListState state;
    public final boolean isVertical;
    public final DerivedValue itemCount;

    public ListSemanticState(ListState state, boolean isVertical) {
        this.state = state;
        this.isVertical = isVertical;
        // The item count is a derived value computed by CountLambda from the state and read in
        // collectionInfo.
        itemCount = ComposeUtils.derivedValueOf(new CountLambda(state, 1));
    }

    @Override
    public final int getViewport() {
        ListState state = this.state;
        // Vertical lists take the low 32 bits of the packed viewport size and horizontal lists
        // take the high 32 bits: a packed 0x0000043800000780 gives 1920 when vertical and 1080
        // when horizontal.
        return (int) (state.getLayoutInfo().orientation == ScrollOrientation.Vertical
                ? state.getLayoutInfo().viewportSize() & 0xffffffffL
                : state.getLayoutInfo().viewportSize() >> 32);
    }

    @Override
    public final float getScrollOffset() {
        ListState state = this.state;
        // Estimated offset: index 3 and offset 40 give 3 * 500 + 40 = 1540.
        return state.scrollPosition.index.getIntValue() * 500 + state.scrollPosition.offset.getIntValue();
    }

    @Override
    public final int getContentPadding() {
        ListState state = this.state;
        // Before padding plus after padding: 16 before and 8 after gives 24.
        return state.getLayoutInfo().beforeContentPadding + state.getLayoutInfo().afterContentPadding;
    }

    @Override
    public final float getMaxScrollOffset() {
        ListState state = this.state;
        int index = state.scrollPosition.index.getIntValue();
        int offset = state.scrollPosition.offset.getIntValue();
        if (state.canScrollForward()) {
            // While forward scrolling is possible the maximum is the estimate plus 100, e.g. 1540
            // becomes 1640, so it stays ahead of the current offset; at the end it equals the
            // current offset.
            return (float) (index * 500 + offset) + 100;
        }
        return index * 500 + offset;
    }

    @Override
    public final CollectionInfoValue collectionInfo() {
        boolean isVertical = this.isVertical;
        DerivedValue count = itemCount;
        if (isVertical) {
            // A vertical list passes the count first and 1 second; a horizontal list swaps the
            // two.
            return new CollectionInfoValue(((Number) count.getValue()).intValue(), 1);
        }
        return new CollectionInfoValue(1, ((Number) count.getValue()).intValue());
    }

    @Override
    public final Object scrollToItem(int index, ScrollContinuation continuation) {
        Object result = ListState.scrollToItem(state, index, continuation);
        // The suspension marker is passed back so the caller suspends; any completed result is
        // replaced by Unit.
        if (result == SuspendMarkers.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
