/*
 * Replays one ComposeUtilsKt.chargingLocationPreview call with the stored modifier, id and
 * uiState, taking the composer from the first invocation argument. Only changed gets its low bit
 * set and goes through t_2.D; flags is passed last exactly as stored.
 */
package app.station.ui;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import profile.ComposeUtilsKt;

import predicate.util.r_2;

public final class FooterContent implements r50.d_2 {
    public final r_2 modifier;
    public final int id;
    public final UiState uiState;
    public final int changed;
    public final int flags;

    public FooterContent(r_2 modifier, int id, UiState uiState, int changed, int flags) {
        super();
        this.modifier = modifier;
        this.id = id;
        this.uiState = uiState;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        n_2 composer = (n_2) o1;
        int $changed = t_2.D(changed | 1);
        ComposeUtilsKt.chargingLocationPreview(modifier, this.id, uiState, composer, $changed, flags);
        return f0_2.a;
    }
}
