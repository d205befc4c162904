/*
 * Continuation for OperatorFlowCollector.emit. After it stores the resumed result, it calls emit
 * again with a null value and itself, so the resumed call does not receive the original emitted
 * value through its argument.
 */
package app.stream;

import app.flow.OperatorFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorFlowCollector owner;

    public EmitContinuation(OperatorFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption for the owner's state machine
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
