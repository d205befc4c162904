/*
 * Continuation frame for TariffsLoader.loadTariffState. On resume it keeps the value in result,
 * sets label's sign bit and hands itself back to loadTariffState.
 */
package app.booking;

import j50.ContinuationImpl;

public final class ChargeStepA extends ContinuationImpl {
    public final TariffsLoader owner;
    public Object result;
    public int label;

    public ChargeStepA(TariffsLoader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = label;
        int mask = Integer.MIN_VALUE;
        label = state | mask;
        return owner.loadTariffState(this);
    }
}
