/*
 * Continuation frame for ChargingLocationSelector.loadNearby. invokeSuspend records the resumed
 * value, sets the sign bit of label and re-enters loadNearby with null and this frame.
 */
package app.charge;

import j50.ContinuationImpl;

public final class ChargeFilterStepG extends ContinuationImpl {
    public final ChargingLocationSelector owner;
    public Object result;
    public int label;

    public ChargeFilterStepG(ChargingLocationSelector owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = label;
        int mask = Integer.MIN_VALUE;
        label = state | mask;
        return owner.loadNearby(null, this);
    }
}
