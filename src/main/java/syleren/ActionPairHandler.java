/*
 * Two-argument callback that draws one of two composables with the same modifier and pair of
 * actions: kind 0 shows DialogScreens.AuthRequiredContent and any other kind shows
 * EvveViaUtils.RecommendationInfoSheet. The first argument is passed on as the composer, and every
 * call returns f0_2.a.
 */
package syleren;

import c50.f0_2;

import app.charging.compose.EvveViaUtils;
import app.ui.dialogs.DialogScreens;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import r50.d_2;

import predicate.util.r_2;

public final class ActionPairHandler implements d_2 {
    public final int kind;
    public final r_2 modifier;
    public final r50.a_2 firstAction;
    public final r50.a_2 secondAction;

    public ActionPairHandler(r_2 modifier, r50.a_2 firstAction, r50.a_2 secondAction, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override // r50.d_2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not an n_2 throws ClassCastException here, before anything is
        // drawn.
        n_2 composer = (n_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                DialogScreens.AuthRequiredContent(t_2.D(49), composer, this.firstAction, this.secondAction, this.modifier);
                break;
            default:
                EvveViaUtils.RecommendationInfoSheet(t_2.D(1), composer, this.firstAction, this.secondAction, this.modifier);
                break;
        }
        return f0_2.a;
    }
}
