/*
 * Continuation for ProfileSyncManager.updateProfiles. Besides the result and label, its public
 * fields give updateProfiles room to keep a list, an index, a count, a retry flag and a
 * ProfileUpdate between resumptions. When resumed, it calls updateProfiles(null, false, this), so
 * the real inputs come from these fields.
 */
package app.checkout2;

import app.profile.ProfileUpdate;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public boolean isRetry;
    public List items;
    public int label;
    public final ProfileSyncManager owner;
    public ProfileUpdate request;
    public Object result;

    public SubmitContinuation(ProfileSyncManager profileSyncManager, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = profileSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateProfiles(null, false, this);
    }
}
