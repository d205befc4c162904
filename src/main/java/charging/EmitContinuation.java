/*
 * Resumption frame for OperatorFlowCollector.emit: invokeSuspend stores the resumed value in
 * result, sets the sign bit of label, and calls emit again with this frame so it continues where
 * it suspended.
 */
package charging;

import app.flow.OperatorFlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorFlowCollector collector;

    public EmitContinuation(OperatorFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
