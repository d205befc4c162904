/*
 * Bundles a Modifier2 and an int flag value with a variant number, so one function object can
 * render any of six different composables. invoke casts its first argument to Composer, unboxes
 * and ignores the second, and switches on variant. Variants 0 to 4 each call one fixed target, and
 * every other value falls to CompositionLocalResolver.resolve. Both constructors fill the same
 * three fields.
 */
package app.ui.lambdas;

import app.coroutines2.Composer;
import app.coroutines2.RecomposeFlags;

import app.automation.model.ViewBindingAdapters;

import app.chargingstation.ui.ChargingStationUiKt;

import app.dispatch6.DispatchContent;

import app.layout2.CompositionLocalResolver;

import app.ui.compose5.ComposableHelpers;

import app.ui12.AppUiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import predicate.util.Modifier2;

public final class DispatchLambda implements Function2 {

    // selects which composable is invoked
    public final int variant;
    public final int flags;
    public final Modifier2 modifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variants 0, 1, 2 and 4 pass updateChangedFlags(1) as the changed value and hand
                // flags over separately as the last argument.
                changed = RecomposeFlags.updateChangedFlags(1);
                ComposableHelpers.showAppTitleWithChevron(this.modifier, composer, changed, this.flags);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                changed = RecomposeFlags.updateChangedFlags(1);
                DispatchContent.render(this.modifier, composer2, changed, this.flags);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                changed = RecomposeFlags.updateChangedFlags(1);
                ChargingStationUiKt.OptInFunctionalServicesList(this.modifier, composer3, changed, this.flags);
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variant 3 and the default branch call targets that take no separate flags
                // argument. So flags is merged into the changed value with bit 1 set; for example,
                // flags 8 gives 9.
                changed = RecomposeFlags.updateChangedFlags(this.flags | 1);
                ViewBindingAdapters.render(this.modifier, composer4, changed);
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                changed = RecomposeFlags.updateChangedFlags(1);
                AppUiUtils.NoInternetInfo(this.modifier, composer5, changed, this.flags);
                break;
            // Any variant above 4 or below 0 lands here.
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                changed = RecomposeFlags.updateChangedFlags(this.flags | 1);
                CompositionLocalResolver.resolve(this.modifier, composer6, changed);
                break;
        }
        // Every branch returns Unit, so callers get no result from the rendered content.
        return Unit.INSTANCE;
    }

    public DispatchLambda(int unused, int flags, int variant, Modifier2 modifier) {
        this.variant = variant;
        this.modifier = modifier;
        this.flags = flags;
    }

    public DispatchLambda(Modifier2 modifier, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.flags = flags;
    }
}
