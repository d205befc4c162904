/*
 * Continuation for AldeViaRepository.loadCarDetails, with a TaggedHolder session field. On
 * resumption, loadCarDetails is called again with a null first argument and this object, so the
 * original argument is not passed back.
 */
package app.sync;

import app.misc.TaggedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public TaggedHolder session;
    public Object result;
    public int label;
    public final AldeViaRepository owner;

    public StoreContinuation(AldeViaRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption for the owner's state machine
        label |= Integer.MIN_VALUE;
        return owner.loadCarDetails(null, this);
    }
}
