/*
 * Composable callback that lays out a pager. When the composer does not skip, it builds content
 * padding from totalWidth and a page-content composable wrapping OrderFlowComposableLambda, then
 * passes both with the button shape and the composer to a.b_2.e. The items, selected item,
 * selection, click and long-click handlers, locked-vehicle flag and pager state are only forwarded
 * to OrderFlowComposableLambda; this class reads none of them itself.
 */
package app.ui10;

import app.tariff5.TariffOverviewUiState;
import c50.f0_2;
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowComposableLambda;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.z0_2;
import e2.b0_2;
import java.util.List;
import kotlin.jvm.functions.Function1;
import app.layout2.y1_2;

public final class PagerItemsLambda implements r50.d_2 {
    public final List $items;
    public final Function1 $onItemClick;
    public final Function1 $onItemLongClick;
    public final Function1 $onItemSelectionChange;
    public final boolean $shouldNotClickableOnLockedVehicle;
    public final TariffOverviewUiState $selectedPagerItem;
    public final float $totalWidth;
    public final z0_2 $viewPagerState;
    public final b0_2 $buttonShape;

    public PagerItemsLambda(e2.b_2 buttonShape, float totalWidth, List items, TariffOverviewUiState selectedPagerItem, Function1 onItemSelectionChange, Function1 onItemClick, boolean shouldNotClickableOnLockedVehicle, Function1 onItemLongClick, z0_2 viewPagerState) {
        this.$buttonShape = buttonShape;
        this.$totalWidth = totalWidth;
        this.$items = items;
        this.$selectedPagerItem = selectedPagerItem;
        this.$onItemSelectionChange = onItemSelectionChange;
        this.$onItemClick = onItemClick;
        this.$shouldNotClickableOnLockedVehicle = shouldNotClickableOnLockedVehicle;
        this.$onItemLongClick = onItemLongClick;
        this.$viewPagerState = viewPagerState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed must be an Integer: the cast throws for other types and unboxing throws on null.
        int changedFlags = (Integer) changed;
        // For changed 2, 2 & 3 = 2, so hasChanges is false; for changed 3 it is true and skipBit
        // is 1.
        boolean hasChanges = (changedFlags & 3) != 2;
        int skipBit = changedFlags & 1;
        s_2 composerImpl = (s_2) (n_2) composer;
        // The composer decides from the changed flags whether the pager is drawn or skipped
        if (composerImpl.O(skipBit, hasChanges)) {
            y1_2 contentPadding = z1.f_2.d(this.$totalWidth, 0.0F, 2);
            l3.d_2 pageContent = l3.e_2.c(225271890, new OrderFlowComposableLambda(this.$items, this.$selectedPagerItem, this.$onItemSelectionChange, this.$onItemClick, this.$shouldNotClickableOnLockedVehicle, this.$onItemLongClick, this.$viewPagerState),
                    composerImpl);
            a.b_2.e(this.$buttonShape, null, contentPadding, null, 0.0F, null, null, false, null, null, null, pageContent, composerImpl, 0, 16378);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
