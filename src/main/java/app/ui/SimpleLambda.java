/*
 * Captures a modifier, a duration, a callback and four further values. When invoked with a d3.n_2
 * and an Integer, it forwards them to r4_2.n together with d3.t_2.D(7).
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import app.ui.r4_2;
import app.ui.w2;
import app.ui.z9_2;

public final class SimpleLambda implements r50.d_2 {
    public final long durationMillis;
    public final Function1 onAction;
    public final s3.r_2 modifier;
    public final b3.g0_2 theme;
    public final x50.h_2 viewState;
    public final w2 navigator;
    public final z9_2 formatter;

    /**
     * The argument order for r4_2.n differs from the field order: formatter comes before theme,
     * viewState and navigator, and durationMillis sits between modifier and onAction.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        d3.n_2 composer = (d3.n_2) p1;
        ((Integer) p2).intValue();
        int D = d3.t_2.D(7);
        r4_2.n(this.modifier, this.durationMillis, this.onAction, this.formatter, this.theme, this.viewState, this.navigator, composer, D);
        return c50.f0_2.a;
    }

    public SimpleLambda(s3.r_2 modifier2, long j, Function1 function1, z9_2 zipTimestamp, b3.g0_2 zipEntryFactory, x50.h_2 loadResult, w2 negationEmitState, int i) {
        this.modifier = modifier2;
        this.durationMillis = j;
        this.onAction = function1;
        this.formatter = zipTimestamp;
        this.theme = zipEntryFactory;
        this.viewState = loadResult;
        this.navigator = negationEmitState;
    }
}
