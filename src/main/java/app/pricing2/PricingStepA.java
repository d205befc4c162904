/*
 * Continuation frame for ItemRemoteSource.fetchItems. On resume it saves the value in result, sets
 * label's sign bit and calls fetchItems again with itself.
 */
package app.pricing2;

import j50.ContinuationImpl;

public final class PricingStepA extends ContinuationImpl {
    public final ItemRemoteSource owner;
    public Object result;
    public int label;

    public PricingStepA(ItemRemoteSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = label;
        int mask = Integer.MIN_VALUE;
        label = state | mask;
        return owner.fetchItems(this);
    }
}
