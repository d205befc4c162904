/*
 * Continuation frame for OperatorFlowCollector.emit that stores the resumed result and a label.
 */
package app.finder;

import app.flow.OperatorFlowCollector;

public final class FinderEmitContinuation extends j50.c_2 {
    public Object result;
    public int label;
    public final OperatorFlowCollector this$0;

    public FinderEmitContinuation(OperatorFlowCollector operatorFlowCollector, h50.d_2 continuation) {
        super(continuation);
        this.this$0 = operatorFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks label with its sign bit and re-enters emit with a null value and this frame as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
