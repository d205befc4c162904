/*
 * Holds the arguments of one of two composable calls and forwards them when invoked: mode 0
 * renders ChargingScreensKt.StartPairingContent for an AutoChargeStartPairingUiState, and mode 1
 * renders EvveViaUtils.RecommendationContent for a LocationListState. The constructor picks the
 * mode, and invoke casts the shared Object and callback fields back to the types that mode stored.
 */
package app.startcharging;

import app.charging.compose.EvveViaUtils;
import app.compose.charging.ChargingScreensKt;
import app.locationpreview.LocationListState;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

import predicate.util.r_2;

public final class ChargingScreenLambda implements r50.d_2 {

    public final int mode;
    public final r_2 state;
    public final int index;
    /**
     * Typed as Object so one field serves both modes; the casts in invoke hold as long as mode
     * matches the constructor that set it.
     */
    public final Object source;
    public final int count;
    public final c50.f_2 onSuccess;
    public final r50.a_2 callback;
    public final c50.f_2 onFailure;

    public ChargingScreenLambda(r_2 state, AutoChargeStartPairingUiState source, r50.a_2 callback, r50.a_2 onSuccess, r50.a_2 onFailure, int index, int count) {
        this.mode = 0;
        this.state = state;
        this.source = source;
        this.callback = callback;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.index = index;
        this.count = count;
    }

    public ChargingScreenLambda(r_2 state, LocationListState source, Function1 onSuccess, Function1 onFailure, r50.a_2 callback, int index, int count) {
        this.mode = 1;
        this.state = state;
        this.source = source;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.callback = callback;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Any mode other than 0 takes the LocationListState branch.
        switch (this.mode) {
            case 0:
                AutoChargeStartPairingUiState source = (AutoChargeStartPairingUiState) this.source;
                r50.a_2 onSuccess = (r50.a_2) this.onSuccess;
                r50.a_2 onFailure = (r50.a_2) this.onFailure;
                n_2 composer2 = (n_2) composer;
                ((Integer) num).getClass();
                r_2 state = this.state;
                // index | 1 forces the low bit before t_2.D, e.g. index 4 becomes 5 and 5 stays 5;
                // count is passed as is.
                ChargingScreensKt.StartPairingContent(state, source, this.callback, onSuccess, onFailure, composer2, t_2.D(this.index | 1), this.count);
                return f0_2.a;
            default:
                LocationListState source2 = (LocationListState) this.source;
                Function1 onSuccess2 = (Function1) this.onSuccess;
                Function1 onFailure2 = (Function1) this.onFailure;
                n_2 composer3 = (n_2) composer;
                ((Integer) num).getClass();
                r_2 state2 = this.state;
                EvveViaUtils.RecommendationContent(state2, source2, onSuccess2, onFailure2, this.callback, composer3, t_2.D(this.index | 1), this.count);
                return f0_2.a;
        }
    }
}
