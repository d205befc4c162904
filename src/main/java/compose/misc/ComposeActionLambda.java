/*
 * Captures five values for one of two composables and calls that composable when invoked with a
 * composer. The constructor's parameter order picks the target. With enabled fourth it sets
 * variant 0 and draws ScreenComposablesKt.PlugRemovalContent with d3.t_2.D(7). With enabled second
 * it sets variant 1 and draws OptInUiUtils.dataServicesScreen with d3.t_2.D(1).
 */
package compose.misc;

import app.automation.model.OptInUiUtils;
import app.screens.ScreenComposablesKt;

import c50.f0_2;

public final class ComposeActionLambda implements r50.d_2 {
    public final int variant;
    public final boolean enabled;
    public final r50.a_2 primaryAction;
    public final r50.a_2 secondaryAction;
    public final r50.a_2 closeAction;
    public final s3.r_2 modifier;

    /**
     * Moving enabled between the second and fourth position still compiles, because the other
     * constructor exists, but it switches which screen is drawn.
     */
    public ComposeActionLambda(s3.r_2 modifier, r50.a_2 primaryAction, r50.a_2 secondaryAction, boolean enabled, r50.a_2 closeAction, int i) {
        this.variant = 0;
        this.modifier = modifier;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.enabled = enabled;
        this.closeAction = closeAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) changedArg).getClass();
                // Both targets take the flags and composer first and enabled last, an order unlike
                // either constructor's.
                ScreenComposablesKt.PlugRemovalContent(d3.t_2.D(7), composer, this.primaryAction, this.secondaryAction, this.closeAction, this.modifier, this.enabled);
                return f0_2.a;
            }
            default: {
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) changedArg).getClass();
                OptInUiUtils.dataServicesScreen(d3.t_2.D(1), composer, this.primaryAction, this.secondaryAction, this.closeAction, this.modifier, this.enabled);
                return f0_2.a;
            }
        }
    }

    public ComposeActionLambda(s3.r_2 modifier, boolean enabled, r50.a_2 primaryAction, r50.a_2 secondaryAction, r50.a_2 closeAction, int i) {
        this.variant = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.closeAction = closeAction;
    }
}
