/*
 * Continuation over a FlowEmitter. It saves the resume value in result and sets label's sign bit.
 * It then calls collector.emit again with null and itself.
 */
package sellator.tooltip;

public final class TooltipFlowContinuation extends j50.c_2 {
    public final FlowEmitter collector;
    public int label;
    public Object result;

    public TooltipFlowContinuation(FlowEmitter collector, h50.d_2 completion) {
        this.collector = collector;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
