/*
 * Composable lambda that draws one of four button composables, chosen by kind, with a stored click
 * action, modifier and enabled flag. Each branch passes the same arguments; only the target
 * composable differs.
 */
package operator.ui;

import app.chargemap.filter.ChargeMapFilterComposablesKt;
import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.coroutines3.ButtonComposables;
import app.screens.ScreenComposablesKt;
import app.ui11.AppUtils;

import functions.Function0;
import functions.Function2;

import predicate.util.Modifier2;

import stdlib.Unit;

public final class DispatchLambda implements Function2 {
    public final int kind;
    public final Modifier2 state;
    public final Function0 onAction;
    public final boolean isEnabled;
    public final int labelRes;

    public DispatchLambda(int labelRes, int kind, Function0 onAction, Modifier2 state, boolean isEnabled) {
        this.kind = kind;
        this.state = state;
        this.onAction = onAction;
        this.isEnabled = isEnabled;
        this.labelRes = labelRes;
    }

    /**
     * Shortcut constructor that fixes kind to 0, so invoke renders the filter button.
     */
    public DispatchLambda(Modifier2 state, boolean isEnabled, Function0 onAction, int labelRes) {
        this.kind = 0;
        this.state = state;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.labelRes = labelRes;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        int kind = this.kind;
        Composer composer = (Composer) $composer;
        ((Number) $changed).intValue();
        switch (kind) {
            case 0: {
                ChargeMapFilterComposablesKt.filterButton(ComposerKt.updateChangedFlags(labelRes | 1), composer, onAction, state, isEnabled);
                break;
            }
            case 1: {
                ButtonComposables.actionButton(ComposerKt.updateChangedFlags(labelRes | 1), composer, onAction, state, isEnabled);
                break;
            }
            case 2: {
                ScreenComposablesKt.screenButton(ComposerKt.updateChangedFlags(labelRes | 1), composer, onAction, state, isEnabled);
                break;
            }
            // Any kind other than 0, 1 or 2, including negative values, falls through to the
            // action item composable.
            default: {
                AppUtils.actionItem(ComposerKt.updateChangedFlags(labelRes | 1), composer, onAction, state, isEnabled);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
