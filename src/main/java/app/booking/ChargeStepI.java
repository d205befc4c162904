/*
 * Continuation frame that also resumes ProfileFunction.load. It saves the value in result, sets
 * the top bit of label and re-enters load with itself.
 */
package app.booking;

import j50.ContinuationImpl;

public final class ChargeStepI extends ContinuationImpl {
    public final ProfileFunction owner;
    public Object result;
    public int label;

    public ChargeStepI(ProfileFunction owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = label;
        int mask = Integer.MIN_VALUE;
        label = state | mask;
        return owner.load(this);
    }
}
