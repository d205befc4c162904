/*
 * Resumes a suspended Collector lookup: invokeSuspend stores the value it was resumed with and
 * calls lookup again, passing itself as the continuation.
 */
package app.cache3;

import core.NullabilityKt;

import intrinsics.CoroutineSingletons;

import app.collector.Collector;

public final class LookupContinuation extends coroutines.ContinuationImpl {
    public Object result;
    public int label;
    public final Collector collector;

    public LookupContinuation(Collector collector, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.collector.lookup(null, null, this);
        // A suspended marker is passed straight up, and any finished value is wrapped in
        // NullabilityKt.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new NullabilityKt(outcome);
    }
}
