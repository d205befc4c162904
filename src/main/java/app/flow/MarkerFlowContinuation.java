/*
 * Continuation that resumes OperatorFlowCollector.emit: when the suspended call completes, it
 * stores the result and calls emit again with itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkerFlowContinuation extends ContinuationImpl {
    public final OperatorFlowCollector owner;
    public int label;
    public Object result;

    public MarkerFlowContinuation(OperatorFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the highest bit and keeps the lower bits; for example, label 1 becomes
        // Integer.MIN_VALUE | 1. Because emit is called with a null value, the resumed result must
        // be read from result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
