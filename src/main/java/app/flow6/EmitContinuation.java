/*
 * Continuation for FlowEmitter.emit. It keeps the resume value and label between suspensions. When
 * resumed, it calls emit again with a null value and itself, so that method can read the saved
 * result and label instead of a fresh argument.
 */
package app.flow6;

import sellator.tooltip.FlowEmitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowEmitter flow;
    public Object result;
    public int label;

    public EmitContinuation(FlowEmitter flowEmitter, Continuation continuation2) {
        super(continuation2);
        this.flow = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
