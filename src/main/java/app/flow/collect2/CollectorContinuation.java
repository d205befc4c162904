package app.flow.collect2;

import sellator.tooltip.FlowEmitter;

import h50.d_2;

import j50.c_2;

/**
 * Continuation used while the {@link FlowEmitter} emits, resuming the emit call with the result.
 */
public final class CollectorContinuation extends c_2 {

    public Object result;
    public int stateBits;

    public final FlowEmitter collector;

    public CollectorContinuation(FlowEmitter collector, d_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before re-entering emit with this object, which is how emit tells a
        // resume apart from a first call.
        stateBits |= 0x80000000;
        return collector.emit(null, this);
    }
}
