/*
 * Captures the arguments for one of two address-search composables and calls it when invoked with
 * a composer, always passing d3.t_2.D(1) first. The constructor used fixes the choice. The one
 * taking callback before the two actions sets variant 1 and draws AppUiUtils.AddressSearchContent.
 * The one taking callback last sets variant 0 and draws ComposeScreens.AddressSearchScreen.
 */
package address.search;

import app.screens2.ComposeScreens;
import app.ui7.AppUiUtils;

import c50.f0_2;

import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel;

import kotlin.jvm.functions.Function1;

public final class ComposeSearchLambda implements r50.d_2 {
    public final int variant;
    public final s3.r_2 modifier;
    public final AddressSearchViewModel viewModel;
    public final Function1 callback;
    public final r50.a_2 primaryAction;
    public final r50.a_2 secondaryAction;

    /**
     * Moving callback after the two actions at a call site still compiles, because the other
     * constructor matches that order, but it switches which screen is drawn.
     */
    public ComposeSearchLambda(s3.r_2 modifier, AddressSearchViewModel viewModel, Function1 callback, r50.a_2 primaryAction, r50.a_2 secondaryAction, int i) {
        this.variant = 1;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.callback = callback;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) changedArg).getClass();
                // Both branches pass the same fields in the same order; only the function called
                // differs.
                ComposeScreens.AddressSearchScreen(d3.t_2.D(1), this.viewModel, composer, this.callback, this.primaryAction, this.secondaryAction, this.modifier);
                return f0_2.a;
            }
            default: {
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) changedArg).getClass();
                AppUiUtils.AddressSearchContent(d3.t_2.D(1), this.viewModel, composer, this.callback, this.primaryAction, this.secondaryAction, this.modifier);
                return f0_2.a;
            }
        }
    }

    public ComposeSearchLambda(s3.r_2 modifier, AddressSearchViewModel viewModel, r50.a_2 primaryAction, r50.a_2 secondaryAction, Function1 callback, int i) {
        this.variant = 0;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.callback = callback;
    }
}
