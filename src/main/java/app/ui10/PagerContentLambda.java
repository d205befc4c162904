/*
 * Callback that calls PagerContent again with a captured modifier, pager item, voucher and
 * error-dialog flags, tariff and three handlers, passing the composer it receives.
 */
package app.ui10;

import app.tariff.Tariff;
import app.tariffscreen.TariffOverviewScreenComposablesKt;
import c50.f0_2;
import app.coroutines2.n_2;
import app.coroutines2.t_2;
import kotlin.jvm.functions.Function1;
import predicate.util.r_2;

public final class PagerContentLambda implements r50.d_2 {
    /**
     * Tariff passed to PagerContent as its sixth argument.
     */
    public final Tariff $state;
    public final Function1 $onPagerItemClicked;
    public final Function1 $onReloadClicked;
    public final TariffPagerItemUiState $item;
    public final boolean $hasTariffPriceCalculatorErrorDialog;
    public final boolean $hasVoucherBox;
    public final r_2 $modifier;
    public final Function1 $onErrorDialogDismiss;

    // The changed flags passed last are not kept; invoke always starts from 1
    public PagerContentLambda(r_2 modifier, TariffPagerItemUiState item, boolean hasVoucherBox, Function1 onReloadClicked, Function1 onPagerItemClicked, Tariff state, boolean hasTariffPriceCalculatorErrorDialog, Function1 onErrorDialogDismiss, int changed) {
        this.$modifier = modifier;
        this.$item = item;
        this.$hasVoucherBox = hasVoucherBox;
        this.$onReloadClicked = onReloadClicked;
        this.$onPagerItemClicked = onPagerItemClicked;
        this.$state = state;
        this.$hasTariffPriceCalculatorErrorDialog = hasTariffPriceCalculatorErrorDialog;
        this.$onErrorDialogDismiss = onErrorDialogDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        TariffOverviewScreenComposablesKt.PagerContent(this.$modifier, this.$item, this.$hasVoucherBox, this.$onReloadClicked, this.$onPagerItemClicked, this.$state, this.$hasTariffPriceCalculatorErrorDialog, this.$onErrorDialogDismiss, (n_2) composer, t_2.D(1));
        return f0_2.a;
    }
}
