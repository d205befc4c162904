/*
 * Continuation for OperatorFlowCollector.emit. On resume, invokeSuspend saves the value in result,
 * sets label's sign bit and calls emit again with a null value and this object, so any state must
 * come from this object.
 */
package app.chargingstations.map;

import app.flow.OperatorFlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final OperatorFlowCollector flow;

    public Object result;
    public int label;

    public FlowEmitContinuation(OperatorFlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return flow.emit(null, this);
    }
}
