/*
 * Continuation for ComposeStateHolder.lockSuspend. It stores the resumed value and re-enters
 * lockSuspend with itself, carrying the mutex, owner state and resume label across suspensions.
 */
package app.ui;

import app.continuation.impl.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexContinuation extends ContinuationImpl {
    public Object result;
    public Mutex mutex;
    public MutexOwner state;
    public int label;
    public final ComposeStateHolder host;

    public MutexContinuation(ComposeStateHolder slotTable, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.host = slotTable;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on each resume before lockSuspend is called again with a null first
        // argument.
        this.label |= Integer.MIN_VALUE;
        return host.lockSuspend(null, this);
    }
}
