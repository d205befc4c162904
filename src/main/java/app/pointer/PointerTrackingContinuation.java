/*
 * Suspension frame for RefreshScope.track that keeps the resumed result, the label and a Job
 * between suspensions. On resumption it calls track again with itself as the continuation.
 */
package app.pointer;

import coroutines.Continuation;
import coroutines.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class PointerTrackingContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Job job;
    public final RefreshScope tracker;

    public PointerTrackingContinuation(RefreshScope tracker,
                                       Continuation completion) {
        super(completion);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering track, and this same object is passed as
        // the continuation.
        label |= 0x80000000;
        return tracker.track(0L, null, this);
    }
}
