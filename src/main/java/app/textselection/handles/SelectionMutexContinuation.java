/*
 * Saves the state of FilterClickAction.runSuspend between suspensions. invokeSuspend stores the
 * result, sets the top bit of label and re-enters runSuspend with this object, passing null, 0L
 * and null for the other arguments. The saved fields then supply the state.
 */
package app.textselection.handles;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class SelectionMutexContinuation extends ContinuationImpl {
    public final FilterClickAction outer;
    public Mutex mutex;
    public Object owner;

    public long offset;

    public CharSequence text;

    public Object result;
    public int label;


    public SelectionMutexContinuation(FilterClickAction outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object object = FilterClickAction.runSuspend(this.outer, null, 0L, null, this);
        return object;
    }
}
