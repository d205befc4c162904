/*
 * Continuation frame for ItemRemoteSource.fetchItem. invokeSuspend keeps the resumed value, ORs
 * Integer.MIN_VALUE into label and re-calls fetchItem with null and this frame.
 */
package app.pricing2;

import j50.ContinuationImpl;

public final class PricingStepB extends ContinuationImpl {
    public final ItemRemoteSource owner;
    public Object result;
    public int label;

    public PricingStepB(ItemRemoteSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = label;
        int mask = Integer.MIN_VALUE;
        label = state | mask;
        return owner.fetchItem(null, this);
    }
}
