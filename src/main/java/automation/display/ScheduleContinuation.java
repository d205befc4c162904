/*
 * Holds the schedule, label and resume result for the owner's suspending call. Resuming sets the
 * label's sign bit and returns the owner call's result directly, without the wrapping the sibling
 * continuations apply.
 */
package automation.display;

import androidx.lifecycle.m1_2;
import automation.TriggerInfo;

// Continuation state for the suspending call on the owner.
public final class ScheduleContinuation extends j50.c_2 {
    public TriggerInfo schedule;
    public int label;
    public Object result;
    public final m1_2 owner;

    public ScheduleContinuation(m1_2 owner, j50.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.F(null, null, this);
    }
}
