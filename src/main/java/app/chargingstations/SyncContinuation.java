/*
 * Continuation object for SuspendUseCaseRunner.run, which keeps the result and label between
 * suspension and resumption.
 */
package app.chargingstations;

import app.usecase.SuspendUseCaseRunner;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendUseCaseRunner owner;

    public SyncContinuation(SuspendUseCaseRunner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * On resumption, stores the result, sets the highest bit of label and calls run again with
     * null and this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.run(null, this);
    }
}
