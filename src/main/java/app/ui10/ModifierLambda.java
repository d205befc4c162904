/*
 * Callback that calls TariffOverviewPager again with the modifier, state, button row content and
 * three click handlers captured at construction, plus the composer it receives. classId is kept
 * only to pick a branch in invoke.
 */
package app.ui10;

import app.screens.ScreenComposablesKt;
import app.tariff5.TariffOverviewUiState;
import c50.f0_2;
import app.coroutines2.n_2;
import app.coroutines2.t_2;
import kotlin.jvm.functions.Function1;
import predicate.util.r_2;

public final class ModifierLambda implements r50.d_2 {
    public final int classId;
    public final r50.a_2 $buttonRowContent;
    public final Function1 $onPriceBtnClick;
    public final Function1 $onReloadClick;
    public final Function1 $onVoucherBtnClick;
    public final TariffOverviewUiState $state;
    public final r_2 $modifier;
    /**
     * Flags of the original call; invoke sends them with the lowest bit set, so 4 becomes 5 and 5
     * stays 5, before t_2.D.
     */
    public final int $$changed;

    public ModifierLambda(r_2 modifier, TariffOverviewUiState state, r50.a_2 buttonRowContent, Function1 onReloadClick, Function1 onPriceBtnClick, Function1 onVoucherBtnClick, int changed, int classId) {
        this.classId = classId;
        this.$modifier = modifier;
        this.$state = state;
        this.$buttonRowContent = buttonRowContent;
        this.$onReloadClick = onReloadClick;
        this.$onPriceBtnClick = onPriceBtnClick;
        this.$onVoucherBtnClick = onVoucherBtnClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both variants render the same pager
        switch (this.classId) {
            case 0:
                ScreenComposablesKt.TariffOverviewPager(this.$modifier, this.$state, this.$buttonRowContent, this.$onReloadClick, this.$onPriceBtnClick, this.$onVoucherBtnClick, (n_2) composer, t_2.D(this.$$changed | 1));
                break;
            default:
                ScreenComposablesKt.TariffOverviewPager(this.$modifier, this.$state, this.$buttonRowContent, this.$onReloadClick, this.$onPriceBtnClick, this.$onVoucherBtnClick, (n_2) composer, t_2.D(this.$$changed | 1));
                break;
        }
        return f0_2.a;
    }
}
