/*
 * Continuation for ProfileSyncManager.savePriceLimits. It keeps the resume value and label between
 * suspensions. When resumed, it calls savePriceLimits again with itself as the only argument, so
 * that method can read the saved result and label.
 */
package app.checkout2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileSyncManager owner;

    public LoadStepContinuation(ProfileSyncManager profileSyncManager, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = profileSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.savePriceLimits(this);
    }
}
