/*
 * Continuation frame for EcoPermissionsWorker.updateEcoPermissions. On resume it stores the
 * result, ORs Integer.MIN_VALUE into label, and re-enters updateEcoPermissions with null and this
 * frame.
 */
package app.permissions3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuationB extends ContinuationImpl {

    public Object result;
    public int label;
    public final EcoPermissionsWorker owner;

    public SessionContinuationB(EcoPermissionsWorker owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.updateEcoPermissions(null, this);
    }
}
