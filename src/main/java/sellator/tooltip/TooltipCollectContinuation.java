/*
 * Continuation that stores the value it is resumed with in result and sets the sign bit of label,
 * keeping its other bits. It then calls collector.emit again with a null value and itself.
 */
package sellator.tooltip;

import app.flow.OperatorFlowCollector;

public final class TooltipCollectContinuation extends j50.c_2 {
    public final OperatorFlowCollector collector;
    public int label;
    public Object result;

    public TooltipCollectContinuation(OperatorFlowCollector collector, h50.d_2 completion) {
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
