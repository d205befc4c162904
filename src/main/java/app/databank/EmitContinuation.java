/*
 * On resume, stores the value in result, sets bit 31 of label and calls emitter.emit again with a
 * null value and itself as the continuation.
 */
package app.databank;

import sellator.tooltip.FlowEmitter;

/**
 * Internal continuation for emit operation.
 */
public final class EmitContinuation extends j50.c_2 {
    public final FlowEmitter emitter;
    public Object result;
    public int label;

    public EmitContinuation(FlowEmitter emitter, h50.d_2 continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        return this.emitter.emit(null, this);
    }
}
