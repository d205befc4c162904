/*
 * Runs an action depending on the value returned by flow.getValue(). With kind 0 it fires when
 * that value is a NoOp, and with any other kind it fires when the value, read as a number, is
 * above zero. create builds a fresh copy that shares the same flow and action. invoke runs that
 * copy's invokeSuspend once with f0_2.a. invokeSuspend makes the single check and returns without
 * suspending.
 */
package belnolin;

import app.util.b_2;
import c50.f0_2;
import app.coroutines2.z0_2;
import app.coroutines2.z2_2;
import kotlinx.coroutines.CoroutineScope;
import r50.a_2;
import r50.d_2;

public final class ThresholdCollectorCoroutine extends j50.i_2 implements d_2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0 means the NoOp test and every
     * other value means the positive-number test.
     */
    public final int kind;
    public final z0_2 flow;
    public final a_2 action;

    public ThresholdCollectorCoroutine(z0_2 flow, a_2 action, h50.d_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.flow = flow;
        this.action = action;
    }

    @Override
    public final h50.d_2 create(Object value, h50.d_2 completion) {
        switch (this.kind) {
            case 0: {
                a_2 action = this.action;
                return new ThresholdCollectorCoroutine(this.flow, action, completion, 0);
            }
            default: {
                a_2 action = this.action;
                return new ThresholdCollectorCoroutine(this.flow, action, completion, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        h50.d_2 completion = (h50.d_2) completionArg;
        switch (kind) {
            case 0: {
                // invoke returns f0_2.a whatever invokeSuspend on the new copy returns.
                ThresholdCollectorCoroutine thresholdCollectorCoroutine = (ThresholdCollectorCoroutine) create(coroutineScope, completion);
                f0_2 unit = f0_2.a;
                thresholdCollectorCoroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                ThresholdCollectorCoroutine thresholdCollectorCoroutine = (ThresholdCollectorCoroutine) create(coroutineScope, completion);
                f0_2 unit = f0_2.a;
                thresholdCollectorCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        f0_2 unit = f0_2.a;
        a_2 action = this.action;
        z2_2 valueHolder = this.flow;
        switch (kind) {
            case 0: {
                i50.a_2 coroutineSingletons = i50.a_2.COROUTINE_SUSPENDED;
                b_2.J(result);
                // A null value fails instanceof, so the action is skipped for null.
                if (((NoOp) valueHolder.getValue()) instanceof NoOp) {
                    action.invoke();
                }
                return unit;
            }
            default: {
                i50.a_2 coroutineSingletons = i50.a_2.COROUTINE_SUSPENDED;
                b_2.J(result);
                // Runs the action only once the value is above zero
                if (((Number) valueHolder.getValue()).intValue() > 0) {
                    // With a held value of 0 or -2 nothing runs, and with 3 the action runs once
                    // for this invokeSuspend call.
                    action.invoke();
                }
                return unit;
            }
        }
    }
}
