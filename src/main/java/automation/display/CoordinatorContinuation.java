/*
 * Holds only the resume result and state label. Resuming sets the label's sign bit and re-enters
 * collectFlagged with this object, null arguments and a false flag, wrapping any finished result
 * in c50.o_2.
 */
package automation.display;

import app.collector.Collector;

// Continuation state for Collector.collectFlagged.
public final class CoordinatorContinuation extends j50.c_2 {
    public Object result;
    public int label;
    public final Collector collector;

    public CoordinatorContinuation(Collector collector, j50.c_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object collected = this.collector.collectFlagged(null, null, false, this);
        return collected == i50.a_2.COROUTINE_SUSPENDED ? collected : new c50.o_2(collected);
    }
}
