/*
 * Holds the state of an ActionFlowCollector.emit call that has suspended: on resume it stores the
 * value and label, then calls emit again.
 */
package app.chargingstation.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateSinkContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ActionFlowCollector sink;

    public StateSinkContinuation(ActionFlowCollector collector, Continuation continuation2) {
        super(continuation2);
        this.sink = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before emit is called again with a null value and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.sink.emit(null, this);
    }
}
