/*
 * Continuation object for the suspending DeferredResolver.fetch, holding that call's saved fields
 * and resuming it.
 */
package app.resolve;

import card.DisableCardContinuation;
import continuation.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public DisableCardContinuation cache;
    public DeferredResolver cursor;
    public DeferredRequest request;
    public ResolveState state;
    public Object resultValue;
    public int labelState;
    public final DeferredResolver owner;

    public FetchContinuation(DeferredResolver deferredResolver, ContinuationImpl continuation) {
        super(continuation);
        this.owner = deferredResolver;
    }

    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // sign bit marks a resumed call
        this.labelState |= Integer.MIN_VALUE;
        // Re-enters fetch with null for both other arguments and this object as its continuation,
        // returning fetch's result.
        return DeferredResolver.fetch(this.owner, null, null, this);
    }
}
