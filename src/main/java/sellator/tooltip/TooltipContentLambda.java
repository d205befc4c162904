/*
 * One lambda class shared by several call sites, told apart by lambdaId. invoke casts its first
 * argument to n_2 as the composer and unboxes the second without using its value. It then calls
 * g_2.f with the stored modifier, view model, adjusted changed flags and defaults.
 */
package sellator.tooltip;

import c50.f0_2;

import com.bravara.lib.mobile_ui.sellator.tooltip.SellaTorTooltipViewModel;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import app.ui.helpers.g_2;

import predicate.util.r_2;

public final class TooltipContentLambda implements r50.d_2 {
    public final int lambdaId;
    public final int $changed;
    public final int $default;
    public final r_2 $modifier;
    public final SellaTorTooltipViewModel $viewModel;

    public TooltipContentLambda(r_2 modifier, SellaTorTooltipViewModel viewModel, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.$modifier = modifier;
        this.$viewModel = viewModel;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        n_2 composer = (n_2) rawComposer;
        ((Integer) rawChanged).intValue();
        // All four branches, cases 0, 1 and 2 and the default, run identical code. Any lambdaId
        // gives the same call; for example, lambdaId 7 falls to default and behaves exactly like
        // 0.
        switch (this.lambdaId) {
            case 0: {
                // Sets the lowest bit of $changed before t_2.D; for example, 6 becomes 7 and 7
                // stays 7.
                int updateChangedFlags = t_2.D(this.$changed | 1);
                int defaults = this.$default;
                g_2.f(this.$modifier, this.$viewModel, composer, updateChangedFlags, defaults);
                break;
            }
            case 1: {
                int updateChangedFlags = t_2.D(this.$changed | 1);
                int defaults = this.$default;
                g_2.f(this.$modifier, this.$viewModel, composer, updateChangedFlags, defaults);
                break;
            }
            case 2: {
                int updateChangedFlags = t_2.D(this.$changed | 1);
                int defaults = this.$default;
                g_2.f(this.$modifier, this.$viewModel, composer, updateChangedFlags, defaults);
                break;
            }
            default: {
                int updateChangedFlags = t_2.D(this.$changed | 1);
                int defaults = this.$default;
                g_2.f(this.$modifier, this.$viewModel, composer, updateChangedFlags, defaults);
                break;
            }
        }
        // Returns c50.f0_2.a on every branch.
        return f0_2.a;
    }
}
