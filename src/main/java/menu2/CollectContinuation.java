/*
 * Continuation for the operator collector's suspended emit: resuming stores the incoming result,
 * sets the sign bit of state and calls emit again with this continuation so it picks up from the
 * saved state.
 */
package menu2;

import app.flow.OperatorFlowCollector;

import continuations.ContinuationImpl;

import coroutines.Continuation2;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final OperatorFlowCollector this$0;

    public CollectContinuation(OperatorFlowCollector operatorFlowCollector, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = operatorFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
