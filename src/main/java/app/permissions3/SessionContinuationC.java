/*
 * Continuation frame for EcoPermissionsWorker.recordPermissionPrompt. On resume it stores the
 * result, ORs Integer.MIN_VALUE into label, and re-enters recordPermissionPrompt with null and
 * this frame.
 */
package app.permissions3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuationC extends ContinuationImpl {

    public Object result;
    public int label;
    public final EcoPermissionsWorker owner;

    public SessionContinuationC(EcoPermissionsWorker owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.recordPermissionPrompt(null, this);
    }
}
