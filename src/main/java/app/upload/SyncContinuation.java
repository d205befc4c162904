package app.upload;

import app.misc.TaggedHolder;

import eco.permissions.EcoPermissionsConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for a suspended getEcoPermissions call. current, tariff, on, flag and timestamp keep their
 * values across suspensions.
 */
public final class SyncContinuation extends ContinuationImpl {
    public EcoPermissionsConfig current;
    public TaggedHolder tariff;
    public TaggedHolder on;
    public boolean flag;
    public Object result;
    public int label;
    public long timestamp;
    public int state;
    public final EcoPermissionsRepository owner;

    public SyncContinuation(EcoPermissionsRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption for the owner's state machine
        label |= Integer.MIN_VALUE;
        // Re-enters the owner with null and false whatever the original arguments were.
        return owner.getEcoPermissions(null, false, this);
    }
}
