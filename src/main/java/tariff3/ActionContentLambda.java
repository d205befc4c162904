/*
 * Composable lambda that renders the tariff action content for a stored tariff id, visibility flag
 * and action.
 */
package tariff3;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.ui.helpers.ScreenComposables;

import functions.Function0;
import functions.Function2;

import stdlib.Unit;

public final class ActionContentLambda implements Function2 {
    public final int kind;
    public final String tariffId;
    public final boolean isVisible;
    public final Function0 onAction;

    public ActionContentLambda(String tariffId, boolean isVisible, Function0 onAction, int changed, int kind) {
        this.kind = kind;
        this.tariffId = tariffId;
        this.isVisible = isVisible;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Both branches make the same call, so kind does not change the output. The changed flags
        // passed on are always derived from the constant 55, not from changedArg.
        switch (kind) {
            case 0:
                ScreenComposables.actionContent(ComposerKt.updateChangedFlags(55), composer, this.tariffId, this.onAction, this.isVisible);
                break;
            default:
                ScreenComposables.actionContent(ComposerKt.updateChangedFlags(55), composer, this.tariffId, this.onAction, this.isVisible);
                break;
        }
        return Unit.INSTANCE;
    }
}
