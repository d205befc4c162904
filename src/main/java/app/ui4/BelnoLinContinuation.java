/*
 * Keeps the state of a suspended flow.emit call. invokeSuspend saves the resume result, sets the
 * sign bit of label to mark a resumption, then calls emit again with this same continuation.
 */
package app.ui4;

import app.flow.OperatorFlowCollector;

import app.continuation.Continuation2;

import app.suspend.ContinuationImpl;

public final class BelnoLinContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorFlowCollector flow;

    public BelnoLinContinuation(OperatorFlowCollector flow, Continuation2 continuation) {
        this.flow = flow;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
