/*
 * Continuation for Auth0Login.getCredentials. It keeps the resumed result, a state label and a
 * boolean flag between suspensions. When resumed, it calls getCredentials again with false and
 * itself.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final Auth0Login owner;

    public SessionContinuation(Auth0Login owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption for the owner's state machine
        label |= Integer.MIN_VALUE;
        return owner.getCredentials(false, this);
    }
}
