/*
 * Continuation frame for ChargingLocationsStore.fetchLocationsNearby. On resume it saves the
 * value, sets label's top bit and calls the method again with four nulls followed by itself.
 */
package app.charge;

import j50.ContinuationImpl;

public final class ChargeFilterStepC extends ContinuationImpl {
    public final ChargingLocationsStore owner;
    public Object result;
    public int label;

    public ChargeFilterStepC(ChargingLocationsStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = label;
        int mask = Integer.MIN_VALUE;
        label = state | mask;
        return owner.fetchLocationsNearby(null, null, null, null, this);
    }
}
