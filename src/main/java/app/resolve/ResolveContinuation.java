/*
 * Continuation for DeferredResolver.resolve; its fields cover a request, a state, a result, a
 * callback, a uri and a forceRefresh flag, and invokeSuspend resumes resolve.
 */
package app.resolve;

import android.net.Uri;

import charging.ChargingAvailability;
import continuation.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ResolveContinuation extends ContinuationImpl {
    public DeferredRequest request;
    public ResolveState state;
    public ChargingAvailability deferredResult;
    public Function1 callback;
    public Uri uri;
    public boolean forceRefresh;
    public Object resultValue;
    public int labelState;
    public final DeferredResolver owner;

    public ResolveContinuation(DeferredResolver deferredResolver, ContinuationImpl continuation) {
        super(continuation);
        this.owner = deferredResolver;
    }

    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // sign bit marks a resumed call
        this.labelState |= Integer.MIN_VALUE;
        // Passes null for every object argument and false for the flag, with this object as the
        // continuation, and returns resolve's result.
        return this.owner.resolve(null, null, null, null, false, this);
    }
}
