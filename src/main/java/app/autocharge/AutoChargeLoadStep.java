/*
 * Continuation frame for the static AutoChargePlugInViewModel.loadStatus, which receives the view
 * model explicitly. invokeSuspend saves the resumed value, sets the sign bit of label, and calls
 * loadStatus again with this frame.
 */
package app.autocharge;

import com.bravara.lib.mobile_ui.autocharge.screen.plugin.AutoChargePlugInViewModel;

import j50.ContinuationImpl;

public final class AutoChargeLoadStep extends ContinuationImpl {

    public final AutoChargePlugInViewModel viewModel;

    public Object result;
    public int label;

    public AutoChargeLoadStep(AutoChargePlugInViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AutoChargePlugInViewModel.loadStatus(viewModel, this);
    }
}
