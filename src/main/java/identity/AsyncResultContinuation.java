/*
 * Holds the resume state for IdentityRepository.fetchMobilityPlusId. On resume it saves the value,
 * sets the label's sign bit and calls that method again with itself.
 */
package identity;

import j50.c_2;

import network.GsonAdapter;

import mobility.MobilityPlusIdentity;

public final class AsyncResultContinuation extends c_2 {
    public GsonAdapter L$0;
    public Object result;
    public int label;
    public final /* synthetic */ IdentityRepository this$0;

    public AsyncResultContinuation(IdentityRepository identityRepository, c_2 continuation) {
        super(continuation);
        this.this$0 = identityRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object fetchMobilityPlusId = this.this$0.fetchMobilityPlusId(this);
        // The suspension marker is passed through unchanged. Any other result is cast to String
        // and wrapped in a MobilityPlusIdentity.
        return fetchMobilityPlusId == i50.a_2.COROUTINE_SUSPENDED ? fetchMobilityPlusId : new MobilityPlusIdentity((String) fetchMobilityPlusId);
    }
}
