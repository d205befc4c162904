package app.pointer;

import coroutines.Continuation;
import coroutines.ContinuationImpl;

/**
 * Suspension frame for RefreshScope.remove. It stores the resumed result and label and then calls
 * remove again, passing itself so the call can pick up from the saved state.
 */
public final class PointerRemoveContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final RefreshScope tracker;

    public PointerRemoveContinuation(RefreshScope tracker,
                                     Continuation completion) {
        super(completion);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before remove runs again with this frame.
        label |= 0x80000000;
        return tracker.remove(0L, null, this);
    }
}
