/*
 * Answers beyond-bounds queries for a list by reading the ListState's current layout info and
 * scroll position on every call. Nothing is cached, so results follow the latest layout.
 */
package lazy;

import collections.ListUtils;
import collections.SizeUtils;

import java.util.Collection;
import java.util.List;

import lazylayout.BeyondBoundsState;

import metrics.LayoutMetrics;

public final class ListBeyondBoundsState implements BeyondBoundsState {
    public final ListState state;

    public ListBeyondBoundsState(ListState state) {
        this.state = state;
    }

    @Override
    public final int lastPlacedIndex() {
        // The result is capped at itemCount - 1: with 10 items and a last visible index of 12 it
        // returns 9. It needs at least one visible item, since it takes the last one.
        return Math.min(getItemCount() - 1, ((ListItem) ListUtils.last((List) state.getLayoutInfo().visibleItems)).index);
    }

    @Override
    public final int itemsPerViewport() {
        ListState state = this.state;
        // No visible items gives 0 items per viewport.
        if (((List) state.getLayoutInfo().visibleItems).isEmpty()) {
            return 0;
        }
        int viewport = LayoutMetrics.viewportMainAxisSize(state.getLayoutInfo());
        int averageSize = SizeUtils.averageItemSize(state.getLayoutInfo());
        // Integer division of the viewport by the average item size, never below 1: viewport 1000
        // and average 300 give 3. An average of 0, or one larger than the viewport, gives 1.
        if (averageSize != 0) {
            int count = viewport / averageSize;
            if (count >= 1) {
                return count;
            }
        }
        return 1;
    }

    @Override
    public final boolean hasVisibleItems() {
        return !((Collection) state.getLayoutInfo().visibleItems).isEmpty();
    }

    @Override
    public final int firstPlacedIndex() {
        // The scroll position's index, clamped so it is never negative.
        return Math.max(0, state.scrollPosition.index.getIntValue());
    }

    @Override
    public final int getItemCount() {
        return state.getLayoutInfo().totalItemsCount;
    }
}
