/*
 * Continuation frame for ChargingLocationsStore.fetchRecommendations. invokeSuspend keeps the
 * value in result, ORs Integer.MIN_VALUE into label and re-calls the method with null and itself.
 */
package app.charge;

import j50.ContinuationImpl;

public final class ChargeFilterStepB extends ContinuationImpl {
    public final ChargingLocationsStore owner;
    public Object result;
    public int label;

    public ChargeFilterStepB(ChargingLocationsStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = label;
        int mask = Integer.MIN_VALUE;
        label = state | mask;
        return owner.fetchRecommendations(null, this);
    }
}
