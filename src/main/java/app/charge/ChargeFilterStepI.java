/*
 * Continuation frame for NearbyStationLoader.loadStations. On resume it keeps the value in result,
 * ORs Integer.MIN_VALUE into label and calls loadStations with null and itself.
 */
package app.charge;

import j50.ContinuationImpl;

public final class ChargeFilterStepI extends ContinuationImpl {
    public final NearbyStationLoader owner;
    public Object result;
    public int label;

    public ChargeFilterStepI(NearbyStationLoader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = label;
        int mask = Integer.MIN_VALUE;
        label = state | mask;
        return owner.loadStations(null, this);
    }
}
