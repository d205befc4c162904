/*
 * Drops taps that come too close together. Each invoke reads the elapsed-realtime clock and
 * compares it with the time held in the shared lastTapTime state, and calls action only when the
 * gap is larger than debounceMillis. The lastTapTime holder is passed in, not created here, so
 * every instance built around the same holder shares one debounce window.
 */
package app.invoice.ui3;

import android.os.SystemClock;

import app.coroutines2.z0_2;

public final class SingleTapAction implements r50.a_2 {

    public final int kind;
    public final long debounceMillis;
    public final r50.a_2 action;
    public final z0_2 lastTapTime;

    public SingleTapAction(long debounceMillis, r50.a_2 action, z0_2 lastTapTime, int kind) {
        this.kind = kind;
        this.debounceMillis = debounceMillis;
        this.action = action;
        this.lastTapTime = lastTapTime;
    }

    // Runs the action only if more than debounceMillis have passed since the last accepted tap.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                long elapsedRealtime = SystemClock.elapsedRealtime();
                z0_2 mutableLongState = this.lastTapTime;
                // The gap must be strictly greater. With debounceMillis 500 and a last tap at
                // 1000, a tap at 1500 is dropped and a tap at 1501 runs.
                if (elapsedRealtime - ((Number) mutableLongState.getValue()).longValue() > this.debounceMillis) {
                    x60.c_2.a.a("SingleTapButton enable Button!");
                    // The new time is stored before action runs, so the tap is recorded even if
                    // action throws.
                    mutableLongState.setValue(SystemClock.elapsedRealtime());
                    this.action.invoke();
                } else {
                    x60.c_2.a.a("SingleTapButton disable Button!");
                }
                return c50.f0_2.a;
            default:
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                z0_2 mutableLongState2 = this.lastTapTime;
                if (elapsedRealtime2 - ((Number) mutableLongState2.getValue()).longValue() > this.debounceMillis) {
                    x60.c_2.a.a("SingleTapButton enable Button!");
                    mutableLongState2.setValue(SystemClock.elapsedRealtime());
                    this.action.invoke();
                } else {
                    x60.c_2.a.a("SingleTapButton disable Button!");
                }
                return c50.f0_2.a;
        }
    }
}
