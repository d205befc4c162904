/*
 * Holds the resume state for a suspended emit on an OperatorFlowCollector: invokeSuspend stores
 * the incoming result, sets the top bit of label, and calls emit again with a null value and
 * itself.
 */
package app.sellator.overlay;

import app.flow.OperatorFlowCollector;

public final class ActionFlowContinuation extends j50.c_2 {
    public Object result;

    public final OperatorFlowCollector value;

    public int label;

    public ActionFlowContinuation(OperatorFlowCollector collector, h50.d_2 completion) {
        super(completion);
        this.value = collector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label = Integer.MIN_VALUE | label;
        return this.value.emit(null, this);
    }
}
