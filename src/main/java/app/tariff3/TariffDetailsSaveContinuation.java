/*
 * Continuation frame for TariffDetailsViewModel.save. It links to the caller's continuation and
 * keeps the view model, and on resume it calls save again with itself.
 */
package app.tariff3;

import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TariffDetailsSaveContinuation extends ContinuationImpl {
    /**
     * I$0 and Z$0 are public slots that this class never writes.
     */
    public int I$0;
    public boolean Z$0;
    public int label;
    public Object result;
    public final TariffDetailsViewModel this$0;

    public TariffDetailsSaveContinuation(TariffDetailsViewModel tariffDetailsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tariffDetailsViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Stores the result, flags the resumption and re-enters the suspend function
        this.result = obj;
        // Only the sign bit is set and the lower bits are kept, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        // save is re-entered with the fixed arguments 0 and false, not with I$0 or Z$0.
        return this.this$0.save(0, false, this);
    }
}
