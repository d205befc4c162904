/*
 * Compose callback that calls an error composable again with its stored arguments. Kind 0 renders
 * ErrorScreen and any other kind renders ErrorContent, each with the same modifier, error, retry
 * action and defaults. The composer and changed arguments arrive untyped and are cast; the
 * incoming changed value is not used, and the flags come from the stored one.
 */
package app.ixvavel.ui;

import app.ui.compose4.UiHelpers;

import c50.f0_2;

import com.bravara.lib.domain.base.model.AuthError;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import predicate.util.r_2;

public final class AuthErrorContentWrapper implements r50.d_2 {
    public final int kind;
    public final r_2 modifier;
    public final AuthError authError;
    public final r50.a_2 onRetry;
    public final int changed;
    public final int defaults;

    public AuthErrorContentWrapper(r_2 modifier, AuthError authError, r50.a_2 function0, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.authError = authError;
        this.onRetry = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    n_2 composer = (n_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // The stored changed value is ORed with 1 before conversion, so its low bit is
                    // always set; for example, changed 6 becomes 7.
                    int flags = t_2.D(this.changed | 1);
                    UiHelpers.ErrorScreen(this.modifier, this.authError, this.onRetry, composer, flags, this.defaults);
                    break;
                }
            default:
                {
                    n_2 composer = (n_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = t_2.D(this.changed | 1);
                    UiHelpers.ErrorContent(this.modifier, this.authError, this.onRetry, composer, flags, this.defaults);
                    break;
                }
        }
        return f0_2.a;
    }
}
