/*
 * Continuation frame for ProfileFunction.load. invokeSuspend records the resumed value, ORs
 * Integer.MIN_VALUE into label and calls load again with this frame.
 */
package app.booking;

import j50.ContinuationImpl;

public final class ChargeStepC extends ContinuationImpl {
    public final ProfileFunction owner;
    public Object result;
    public int label;

    public ChargeStepC(ProfileFunction owner, ContinuationImpl completion) {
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
