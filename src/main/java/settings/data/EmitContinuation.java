/*
 * Holds the state of a MultiCaseFlowCollector.emit call that has suspended: on resume it saves the
 * value in result, sets the sign bit of label and calls emit again with a null value and itself.
 */
package settings.data;

import app.ui.MultiCaseFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MultiCaseFlowCollector collector;

    public EmitContinuation(MultiCaseFlowCollector flowCollector, Continuation continuation2) {
        super(continuation2);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
