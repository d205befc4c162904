/*
 * Holds the state of a FlowEmitter.emit call that has suspended: it stores the resumed value, sets
 * the sign bit of label and calls emit again with a null value and itself.
 */
package profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final sellator.tooltip.FlowEmitter sink;

    public ProfileEmitContinuation(sellator.tooltip.FlowEmitter emitter, Continuation continuation) {
        super(continuation);
        this.sink = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sink.emit(null, this);
    }
}
