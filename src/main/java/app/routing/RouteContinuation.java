/*
 * Continuation for SuspendUseCaseRunner.refreshStations. It carries the resumed result and a state
 * label, and each resumption calls refreshStations again with this object as its only argument.
 */
package app.routing;

import app.usecase.SuspendUseCaseRunner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendUseCaseRunner owner;

    public RouteContinuation(SuspendUseCaseRunner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption for the owner's state machine
        label |= Integer.MIN_VALUE;
        return owner.refreshStations(this);
    }
}
