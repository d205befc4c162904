/*
 * Resumption state for StateCollector.emit: invokeSuspend records the resumed result, marks label
 * with its sign bit, and calls emit again with a null value and this continuation.
 */
package app.accessmanagement;

import h50.Continuation;
import j50.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateCollector this$0;

    public EmitContinuation(StateCollector stateCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = stateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
