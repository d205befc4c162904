/*
 * Continuation frame for MultiCaseFlowCollector.emit: invokeSuspend stores the incoming result on
 * the frame and calls emit again with this frame.
 */
package app.flow.collect;

import app.ui.MultiCaseFlowCollector;

import h50.d_2;

import j50.c_2;

public final class EmitContinuation extends c_2 {
    public final MultiCaseFlowCollector flow;
    public Object result;
    public int label;

    public EmitContinuation(MultiCaseFlowCollector flow, d_2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep their
        // value when emit reads them.
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
