/*
 * Resume state for AddressFormViewModel.loadCountries: invokeSuspend stores the result and calls
 * that method again with itself.
 */
package app.address;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public int label;
    public Object result;
    public final AddressFormViewModel this$0;

    public ContinuationState(AddressFormViewModel addressFormViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = addressFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCountries(this);
    }
}
