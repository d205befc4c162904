/*
 * Two-argument composable callback that renders an enabled-state element for a stored modifier.
 * Variant 0 draws ComposeHelpers.EnabledBadge, and every other variant draws
 * AppHelpers.EnabledIndicator; both get the same modifier and enabled flag.
 */
package app.map.overlay;

import app.ui.compose3.ComposeHelpers;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import core.UnitResult;

import functions.TwoArgFunction;

import app.ui.helpers2.AppHelpers;

import app.legaldocument.Modifier;

public final class LayoutModifierAction implements TwoArgFunction {
    public final int variant;
    public final boolean enabled;
    public final Modifier modifier;

    public LayoutModifierAction(Modifier modifier, boolean z, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a Number, or the casts throw
        // ClassCastException before anything is drawn.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeHelpers.EnabledBadge(this.modifier, this.enabled, composer, ComposerKt.updateChangedFlags(1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AppHelpers.EnabledIndicator(this.modifier, this.enabled, composer2, ComposerKt.updateChangedFlags(1));
                break;
        }
        return UnitResult.INSTANCE;
    }
}
