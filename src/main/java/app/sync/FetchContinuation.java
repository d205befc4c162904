/*
 * Continuation for AldeViaRepository.loadCars. It carries a TaggedHolder in session plus the
 * resumed result and state label across suspensions. Resuming calls loadCars again with this
 * object as its only argument.
 */
package app.sync;

import app.misc.TaggedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public TaggedHolder session;
    public Object result;
    public int label;
    public final AldeViaRepository owner;

    public FetchContinuation(AldeViaRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption for the owner's state machine
        label |= Integer.MIN_VALUE;
        return owner.loadCars(this);
    }
}
