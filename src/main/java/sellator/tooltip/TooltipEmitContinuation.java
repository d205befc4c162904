/*
 * Continuation that records its resume value in result and sets the sign bit of label, leaving the
 * other bits as they were. It then re-enters collector.emit with a null value and itself.
 */
package sellator.tooltip;

import app.flow.OperatorFlowCollector;

public final class TooltipEmitContinuation extends j50.c_2 {
    public final OperatorFlowCollector collector;
    public int label;
    public Object result;

    public TooltipEmitContinuation(OperatorFlowCollector collector, h50.d_2 completion) {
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
