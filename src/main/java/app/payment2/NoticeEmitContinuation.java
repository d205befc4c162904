/*
 * Resumption frame for OperatorFlowCollector.emit: invokeSuspend stores the resumed value in
 * result, sets the sign bit of label to mark a resume, and calls emit again with this frame so it
 * continues where it suspended.
 */
package app.payment2;

import app.flow.OperatorFlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoticeEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorFlowCollector collector;

    public NoticeEmitContinuation(OperatorFlowCollector operatorFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = operatorFlowCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
