/*
 * Answers PagerLayoutSource queries by reading the PagerState's current layout info on every call,
 * with no caching. getItemsPerPage estimates how many items fit the viewport. It takes the largest
 * main-axis size in each run of consecutive items that getItemSize reports alike, averages those
 * across runs, adds the layout spacing, and divides the viewport length by that stride.
 */
package app.functions;

import app.merge.PagerLayoutSource;

import app.support3.Orientation;

import java.util.Collection;
import java.util.List;

import app.ui.screens.MobileScreensKt;

public final class PagerLayoutInfo implements PagerLayoutSource {
    public final PagerState state;

    public PagerLayoutInfo(PagerState pagerState) {
        this.state = pagerState;
    }

    @Override // app.merge.PagerLayoutSource
    public final int getFirstVisibleItemIndex() {
        // Reads the index of the item that d50.o_2.w0 returns for the visible list. Unlike
        // getItemsPerPage, this method makes no empty check first.
        return ((PagerVisibleItem) d50.o_2.w0((List) this.state.getLayoutInfo().visibleItems)).index;
    }

    @Override // app.merge.PagerLayoutSource
    public final int getItemsPerPage() {
        int iCoerceAtLeast;
        PagerState pagerState = this.state;
        // Returns 0 when nothing is visible, before any size arithmetic runs.
        if (((List) pagerState.getLayoutInfo().visibleItems).isEmpty()) {
            return 0;
        }
        FavoritesListener info = pagerState.getLayoutInfo();
        // The packed content size holds width in the high 32 bits and height in the low 32, and a
        // vertical pager takes the height. For example, packed 0x0000043800000780 gives 1080 for a
        // horizontal pager and 1920 for a vertical one.
        int contentSize = (int) (info.orientation == Orientation.Vertical ? info.getContentSize() & 4294967295L : info.getContentSize() >> 32);
        FavoritesListener info2 = pagerState.getLayoutInfo();
        boolean z = info2.orientation == Orientation.Vertical;
        List visibleItems = (List) info2.visibleItems;
        int spacing = 0;
        if (!visibleItems.isEmpty()) {
            int i2 = 0;
            int i3 = 0;
            int i4 = 0;
            while (i2 < visibleItems.size()) {
                int itemSize = MobileScreensKt.getItemSize(z, info2, i2);
                // Items reported with size -1 are stepped over and do not start a run, so they add
                // nothing to the sum or the count.
                if (itemSize == -1) {
                    i2++;
                    continue;
                }
                int i5 = 0;
                // Largest main-axis size among the consecutive items sharing this line
                for (; i2 < visibleItems.size() && MobileScreensKt.getItemSize(z, info2, i2) == itemSize; i2++) {
                    PagerVisibleItem pagerVisibleItem = (PagerVisibleItem) visibleItems.get(i2);
                    i5 = Math.max(i5, (int) (z ? pagerVisibleItem.packedSize & 4294967295L : pagerVisibleItem.packedSize >> 32));
                }
                // i3 sums the per-run maxima and i4 counts the runs; both restart at zero on each
                // call.
                i3 += i5;
                i4++;
            }
            // The integer average of run sizes plus spacing: runs of 300 and 320 with spacing 20
            // give 310 + 20 = 330.
            spacing = (i3 / i4) + info2.spacing;
        }
        // Falls back to 1 when the stride is zero or when less than one item fits. For example, a
        // viewport of 1000 over a stride of 330 gives 3, and 200 over 330 gives 1.
        return (spacing == 0 || (iCoerceAtLeast = contentSize / spacing) < 1) ? 1 : iCoerceAtLeast;
    }

    @Override // app.merge.PagerLayoutSource
    public final boolean hasVisibleItems() {
        return !((Collection) this.state.getLayoutInfo().visibleItems).isEmpty();
    }

    @Override // app.merge.PagerLayoutSource
    public final int getCurrentPage() {
        // The current page comes from the animation state's page value, not from the layout info.
        return this.state.animationState.page.getValue();
    }

    @Override // app.merge.PagerLayoutSource
    public final int getItemCount() {
        return this.state.getLayoutInfo().itemCount;
    }
}
