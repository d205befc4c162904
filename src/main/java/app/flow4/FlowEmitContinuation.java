/*
 * Keeps the suspended state of MultiCaseFlowCollector.emit, with the downstream collector, a
 * position and the label it needs when it resumes.
 */
package app.flow4;

import app.ui.MultiCaseFlowCollector;

import h50.Continuation;

import j50.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final MultiCaseFlowCollector flow;
    public FlowCollector collector;
    public Object result;
    public int label;
    public int position;

    public FlowEmitContinuation(MultiCaseFlowCollector multiCaseFlowCollector, Continuation continuation) {
        super(continuation);
        this.flow = multiCaseFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the top bit of label and re-enters emit with a null value, so emit works from the
        // fields saved here.
        return this.flow.emit(null, this);
    }
}
