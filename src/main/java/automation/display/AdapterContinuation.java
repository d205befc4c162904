/*
 * Keeps the locals collect needs across suspension (the adapter, factory, coordinator and
 * schedule) along with the resume result and state label. Resuming re-enters collect with this
 * object and wraps any finished result in c50.o_2.
 */
package automation.display;

import adapters.DisplayAdapter;
import app.collector.Collector;
import automation.TriggerInfo;
import coordinators.DisplayCoordinator;

// Continuation state for Collector.collect.
public final class AdapterContinuation extends j50.c_2 {
    public DisplayAdapter adapter;
    public ColorSchemeFactory factory;
    public DisplayCoordinator coordinator;
    public Object result;
    public TriggerInfo schedule;
    public int label;
    public final Collector collector;

    public AdapterContinuation(Collector collector, j50.c_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label, leaving unchanged the lower bits that hold the saved
        // state.
        this.label |= Integer.MIN_VALUE;
        Object resolved = this.collector.collect(null, null, this);
        return resolved == i50.a_2.COROUTINE_SUSPENDED ? resolved : new c50.o_2(resolved);
    }
}
