/*
 * Holds ten captured values and, when invoked with four arguments, chooses one of two composable
 * calls from the int field a of the second argument. Mode 0 calls r4_2.c with the key, the delay
 * and both callbacks. Mode 1 calls u2_2.a, which takes items in place of the delay and onDismiss.
 * Any other mode emits only an empty Y and p(false) pair. Every path returns c50.f0_2.a.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import app.ui.g5_2;
import app.ui.r4_2;
import app.ui.u2_2;
import app.ui.w2;
import app.ui.z2_2;
import app.ui.z9_2;

public final class DispatchLambda2 implements r50.f_2 {
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final long delayMillis;
    public final w2 host;
    public final Long key;
    public final z9_2 params;
    public final z2_2 config;
    public final b3.g0_2 state;
    public final x3.u_2 items;
    public final x50.h_2 handle;

    /**
     * The second argument must be a g5_2 and the third a d3.s_2, or the casts throw
     * ClassCastException. Each branch places its call between Y with its own constant and
     * p(false). u2_2.a receives the same argument order that ScreenLambda uses for kind 0, so both
     * classes reach it with one call shape.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        int mode = ((g5_2) p2).a;
        d3.n_2 composer = (d3.n_2) p3;
        ((Number) p4).intValue();
        if (mode == 0) {
            d3.s_2 composerImpl = (d3.s_2) composer;
            composerImpl.Y(1567031954);
            r4_2.c(this.key, this.delayMillis, this.onSelect, this.onDismiss, this.state, this.handle, this.config, this.params, this.host, composerImpl, 0);
            composerImpl.p(false);
        } else {
            if (mode != 1) {
                d3.s_2 composerImpl = (d3.s_2) composer;
                composerImpl.Y(1334373351);
                composerImpl.p(false);
            } else {
                d3.s_2 composerImpl = (d3.s_2) composer;
                composerImpl.Y(1567050592);
                u2_2.a(this.key, this.onSelect, this.state, this.handle, this.config, this.params, this.host, this.items, composerImpl, 0);
                composerImpl.p(false);
            }
        }
        return c50.f0_2.a;
    }

    public DispatchLambda2(Long l, long j, Function1 function1, Function1 function12, b3.g0_2 zipEntryFactory, x50.h_2 loadResult, z2_2 cacheEntry, z9_2 zipTimestamp, w2 negationEmitState, x3.u_2 reminderScheduler) {
        this.key = l;
        this.delayMillis = j;
        this.onSelect = function1;
        this.onDismiss = function12;
        this.state = zipEntryFactory;
        this.handle = loadResult;
        this.config = cacheEntry;
        this.params = zipTimestamp;
        this.host = negationEmitState;
        this.items = reminderScheduler;
    }
}
