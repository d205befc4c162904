/*
 * Suspension frame for FlowEmitter.emit. It stores the resumed result and a label, then re-enters
 * emit with itself so the emission can continue from there.
 */
package automation;

import sellator.tooltip.FlowEmitter;
import continuations.Continuation2;
import coroutines.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowEmitter collector;

    public FlowEmitContinuation(FlowEmitter collector,
                                Continuation2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // Sets the top bit of label before emit is called again with this same frame.
        return collector.emit(null, this);
    }
}
