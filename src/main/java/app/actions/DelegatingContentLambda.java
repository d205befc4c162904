/*
 * Stores the arguments of one composable call so that the call can be replayed later as a
 * two-argument function. The stored kind chooses which composable receives them. invoke casts the
 * first argument to the composer, ignores the second, and forwards the modifier, index, items and
 * onSelect callback.
 */
package app.actions;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

import app.ui.screens.MobileScreensKt;

import c50.f0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DelegatingContentLambda implements r50.d_2 {
    public final int changedFlags;
    /**
     * 0 selects the minimum-charge-points filter section. Any other value selects the selectable
     * chip group, so an unexpected kind still renders chips.
     */
    public final int kind;
    public final List items;
    public final s3.r_2 modifier;
    public final Function1 onSelect;
    public final int index;

    public DelegatingContentLambda(s3.r_2 modifier, int index, List items, Function1 onSelect, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.index = index;
        this.items = items;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        switch (kind) {
            case 0: {
                d3.n_2 composer2 = (d3.n_2) composer;
                final int changed = changedFlags;
                // The lowest bit of the stored flags is forced on before they go through d3.t_2.D.
                // For example, a stored 6 becomes 7.
                int $changed = d3.t_2.D(changed | 1);
                final int currentIndex = index;
                ChargeMapFilterComposablesKt.showMinimumChargePointsSection(modifier, currentIndex, items, onSelect, composer2, $changed);
                break;
            }
            default: {
                d3.n_2 composer2 = (d3.n_2) composer;
                final int changed = changedFlags;
                int $changed = d3.t_2.D(changed | 1);
                final int currentIndex = index;
                MobileScreensKt.SelectableChipGroup(modifier, currentIndex, items, onSelect, composer2, $changed);
                break;
            }
        }
        // Both branches return the same f0_2.a value, so callers get the same result whichever
        // composable ran.
        return f0_2.a;
    }
}
