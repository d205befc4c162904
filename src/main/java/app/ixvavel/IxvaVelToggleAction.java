/*
 * Parameterless action bound to an overview view model. Kind 0 refreshes the charge points with
 * false. Any other kind flips the available-only flag inside the view model's state flow. It then
 * either filters the charge points to available ones or calls updateChargePointList, depending on
 * the flag's new value, and always returns the unit value.
 */
package app.ixvavel;

import app.uistate.UiState;

import c50.f0_2;

import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class IxvaVelToggleAction implements r50.a_2 {
    public final int kind;
    public final IxvaVelOverviewViewModel viewModel;

    public IxvaVelToggleAction(IxvaVelOverviewViewModel ixvaVelOverviewViewModel, int kind) {
        this.kind = kind;
        this.viewModel = ixvaVelOverviewViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 does not touch the state flow at all; every non-zero kind takes the toggle path.
        switch (this.kind) {
            case 0:
                this.viewModel.refreshChargePoints(false);
                return f0_2.a;
            default:
                {
                    IxvaVelOverviewViewModel ixvaVelOverviewViewModel = this.viewModel;
                    MutableStateFlow stateFlow = ixvaVelOverviewViewModel.state;
                    Object expected;
                    UiState current;
                    // Flips the "available only" toggle atomically.
                    do {
                        Object value;
                        // The loop rereads and retries until compareAndSet succeeds, so a state
                        // change made elsewhere between the read and the write causes another pass
                        // instead of being overwritten.
                        expected = value = stateFlow.getValue();
                        current = (UiState) value;
                    } while (!stateFlow.compareAndSet(expected,
                            UiState.copy$default(current, IxvaVelOverviewState.copy$default((IxvaVelOverviewState) current.dataState, null, null, null, null, !((IxvaVelOverviewState) ((UiState) stateFlow.getValue()).dataState).availableToggleEnable, 15),
                            null, 6)));
                    // The flag is read back from the flow after the update, so the branch follows
                    // the stored value; for example, a flag that was false becomes true here and
                    // the list is filtered.
                    if (((IxvaVelOverviewState) ((UiState) stateFlow.getValue()).dataState).availableToggleEnable) {
                        ixvaVelOverviewViewModel.filterAvailableChargePoints();
                    } else {
                        ixvaVelOverviewViewModel.updateChargePointList();
                    }
                    return f0_2.a;
                }
        }
    }
}
