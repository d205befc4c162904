/*
 * Continuation for PermissionSettingsScreens.runWithDomainErrorMapping. It holds the resumed
 * result and a state label. On resume it calls that method again with null as the first argument
 * and itself as the continuation, so the original first argument is not passed back.
 */
package app.pricing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import permissions.PermissionSettingsScreens;

public final class PriceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PermissionSettingsScreens owner;

    public PriceContinuation(PermissionSettingsScreens owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption for the owner's state machine
        label |= Integer.MIN_VALUE;
        return owner.runWithDomainErrorMapping(null, this);
    }
}
