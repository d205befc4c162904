/*
 * Holds one deferred action that takes no arguments and works on a stored payload and a long
 * interval, picked by kind. Kind 0 passes the boxed interval to a one-argument function, kind 1
 * asks a screen state for its value at that interval, and any other kind builds a log message that
 * pairs the interval, formatted as a duration, with a schedule id.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import app.common.Unit;
import app.functions.Function0;
import app.time.Clock;
import app.utils.MiscUtils;
import app.viewmodel.DefaultScreenState;
import app.viewmodel.ScreenState;

public final class IntervalLambda implements Function0 {
    public final int kind;
    public final Object payload;
    public final long interval;

    public IntervalLambda(Object payload, long interval, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.interval = interval;
    }

    /**
     * Fixes kind 2, so invoke takes the default branch and treats the payload as the schedule id
     * string.
     */
    public IntervalLambda(long interval, String payload) {
        this.kind = 2;
        this.interval = interval;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.payload).invoke(Long.valueOf(this.interval));
                return Unit.INSTANCE;
            case 1:
                ScreenState timer = (ScreenState) this.payload;
                long interval = this.interval;
                return ((DefaultScreenState) timer).valueAt(interval);
            // For example interval 5000 and payload "a" give "handleInterval(interval: " followed
            // by Clock's duration text, then ", scheduleID: a)".
            default:
                long interval2 = this.interval;
                String timer2 = (String) this.payload;
                return MiscUtils.concat5("handleInterval(interval: ", Clock.toDurationString(interval2), ", scheduleID: ", timer2, ")");
        }
    }
}
