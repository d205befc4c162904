/*
 * Continuation frame for EnterSepaViewModel.submit. When resumed, it stores the result, sets the
 * sign bit of label, and calls submit again with itself as the continuation.
 */
package app.ui.dispatch;

import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.entersepa.EnterSepaViewModel;

public final class EnterSepaSuspendFunction extends j50.c_2 {
    public Object result;
    public int label;
    public final EnterSepaViewModel viewModel;

    public EnterSepaSuspendFunction(EnterSepaViewModel enterSepaViewModel, j50.c_2 continuation) {
        super(continuation);
        this.viewModel = enterSepaViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EnterSepaViewModel.submit(this.viewModel, this);
    }
}
