/*
 * Continuation object for a suspended emit on MultiCaseFlowCollector: on resume it stores the
 * incoming result, sets the sign bit of label and calls emit again, passing itself as the
 * continuation.
 */
package app.filter;

import app.ui.MultiCaseFlowCollector;

import h50.d_2;

import j50.c_2;

public final class CollectContinuation extends c_2 {
    public int label;
    public Object result;
    public final MultiCaseFlowCollector collector;

    public CollectContinuation(MultiCaseFlowCollector collector, d_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
