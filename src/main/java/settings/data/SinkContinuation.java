/*
 * Holds the state of a FlowEmitter.emit call that has suspended: on resume it stores the value,
 * sets the sign bit of label and calls emit again with a null value and this continuation.
 */
package settings.data;

import sellator.tooltip.FlowEmitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SinkContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowEmitter sink;

    public SinkContinuation(FlowEmitter emitter, Continuation continuation2) {
        super(continuation2);
        this.sink = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sink.emit(null, this);
    }
}
