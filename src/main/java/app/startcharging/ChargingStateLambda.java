/*
 * Stores a state, three callbacks, two booleans and a counter for one of two composables and
 * forwards them when invoked: mode 0 calls ChargingScreensKt.StartListeningButtons, and mode 1
 * calls ComposeScreens.BrowserNavigationBar. The two constructors take the same values in
 * different parameter orders, and the order used picks the mode.
 */
package app.startcharging;

import app.compose.charging.ChargingScreensKt;
import app.screens2.ComposeScreens;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import predicate.util.r_2;

public final class ChargingStateLambda implements r50.d_2 {

    public final int mode;
    public final boolean isEnabled;
    public final r_2 state;
    public final int retryCount;
    public final r50.a_2 onStart;
    public final boolean isVisible;
    public final r50.a_2 onStop;
    public final r50.a_2 onError;

    public ChargingStateLambda(r_2 state, boolean isEnabled, boolean isVisible, r50.a_2 onStart, r50.a_2 onStop, r50.a_2 onError, int retryCount) {
        this.mode = 0;
        this.state = state;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onError = onError;
        this.retryCount = retryCount;
    }

    /**
     * Callbacks come before the booleans here, and that parameter order is what selects mode 1
     * over the first constructor.
     */
    public ChargingStateLambda(r_2 state, r50.a_2 onStart, r50.a_2 onStop, r50.a_2 onError, boolean isEnabled, boolean isVisible, int retryCount) {
        this.mode = 1;
        this.state = state;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onError = onError;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.retryCount = retryCount;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.mode) {
            case 0:
                n_2 composer2 = (n_2) composer;
                ((Integer) num).getClass();
                r_2 stop = this.state;
                // Both branches pass the same argument order: t_2.D(retryCount | 1) first, then
                // composer, onStart, onStop, onError, state, isEnabled and isVisible; retryCount 0
                // becomes 1, and 3 stays 3.
                ChargingScreensKt.StartListeningButtons(t_2.D(this.retryCount | 1), composer2, this.onStart, this.onStop, this.onError, stop, this.isEnabled, this.isVisible);
                return f0_2.a;
            default:
                n_2 composer3 = (n_2) composer;
                ((Integer) num).getClass();
                r_2 stop2 = this.state;
                ComposeScreens.BrowserNavigationBar(t_2.D(this.retryCount | 1), composer3, this.onStart, this.onStop, this.onError, stop2, this.isEnabled, this.isVisible);
                return f0_2.a;
        }
    }
}
