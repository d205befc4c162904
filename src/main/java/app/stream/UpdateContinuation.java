/*
 * Continuation for VelvoVexRepository.readPreference. It keeps a NamedKey in source alongside the
 * result and label. Resumption calls readPreference with a null key argument, so source is the
 * only key this object carries.
 */
package app.stream;

import app.dispatch7.NamedKey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public NamedKey source;
    public Object result;
    public int label;
    public final VelvoVexRepository owner;

    public UpdateContinuation(VelvoVexRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption for the owner's state machine
        label |= Integer.MIN_VALUE;
        return owner.readPreference(null, this);
    }
}
