/*
 * Continuation for EcoPermissionsRepository.shouldShowPrompt that keeps a file name and an
 * EcoPermissionsConfig between suspensions. Resumption calls shouldShowPrompt with two null
 * arguments and itself, so those two fields, not the arguments, are what this object carries
 * forward.
 */
package app.upload;

import eco.permissions.EcoPermissionsConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public String fileName;
    public EcoPermissionsConfig metadata;
    public Object result;
    public int label;
    public final EcoPermissionsRepository owner;

    public UploadContinuation(EcoPermissionsRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption for the owner's state machine
        label |= Integer.MIN_VALUE;
        return owner.shouldShowPrompt(null, null, this);
    }
}
