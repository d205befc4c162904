/*
 * Continuation frame for TariffDetailsViewModel.reload. It links to the caller's continuation
 * through the superclass and holds the view model. When resumed, it calls reload again with itself
 * so the function can carry on.
 */
package app.tariff3;

import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TariffDetailsReloadContinuation extends ContinuationImpl {
    /**
     * Z$0 and Z$1 are public slots. Only label and result are written in this class.
     */
    public boolean Z$0;
    public boolean Z$1;
    public int label;
    public Object result;
    public final TariffDetailsViewModel this$0;

    public TariffDetailsReloadContinuation(TariffDetailsViewModel tariffDetailsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tariffDetailsViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Stores the result, flags the resumption and re-enters the suspend function
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return TariffDetailsViewModel.reload(this.this$0, this);
    }
}
