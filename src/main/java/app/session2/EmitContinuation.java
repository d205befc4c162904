/*
 * Holds the resume state of a suspended MultiCaseFlowCollector.emit call as a Kotlin coroutine
 * continuation. When resumed, it stores the result, flags its label and calls emit again, passing
 * itself as the continuation and null as the value.
 */
package app.session2;

import app.ui.MultiCaseFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final MultiCaseFlowCollector collector;
    public Object result;

    public EmitContinuation(MultiCaseFlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this continuation as being resumed.
        this.label = Integer.MIN_VALUE | this.label;
        return this.collector.emit(null, this);
    }
}
