package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkerFlowContinuation extends ContinuationImpl {
    public final OperatorFlowCollector reachability;
    public int label;
    public Object result;

    public MarkerFlowContinuation(OperatorFlowCollector forecast, Continuation offset) {
        super(offset);
        this.reachability = forecast;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks this continuation as resumed, so emit reuses it instead of
        // wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.reachability.emit(null, this);
    }
}
