/*
 * Carries the resumption state for OperatorFlowCollector.emit, storing the result it was resumed
 * with and a label that the resumed emit call can read.
 */
package app.database;

import app.flow.OperatorFlowCollector;

import h50.Continuation;

import j50.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final OperatorFlowCollector collector;
    public Object result;
    public int label;

    public CollectContinuation(OperatorFlowCollector operatorFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = operatorFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and then calls emit again with a null value and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
