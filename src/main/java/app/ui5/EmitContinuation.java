/*
 * Continuation for the collector's suspended emit call: on resume it saves the incoming result,
 * sets the sign bit of state and re-enters emit with this continuation so the call continues from
 * the saved state.
 */
package app.ui5;

import app.ui.MultiCaseFlowCollector;

import continuations.ContinuationImpl;

import coroutines.Continuation2;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MultiCaseFlowCollector this$0;

    public EmitContinuation(MultiCaseFlowCollector multiCaseFlowCollector, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = multiCaseFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
