/*
 * Handles emissions for ChargingPointOverviewViewModel2, with the index fixed at construction
 * choosing how each value is read: 0 treats it as the station list, and any other index treats it
 * as an ErrorInfo. Both branches finish by replacing the view model's uiState with a copy whose
 * contentLoaderState has been rebuilt. Each emission returns Unit at once without suspending.
 */
package app.zennera;

import app.auth.errors.ErrorInfo;
import app.ixvavel.ui.ContentLoaderState;
import app.ui.screens.MobileScreensKt;
import app.uistate.UiState;

import c50.Unit;

import com.bravara.lib.mobile_ui.sellator.chargingflow.chargingpointoverview.ChargingPointOverviewViewModel2;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import h50.Continuation;

public final class StateUpdater implements FlowCollector {
    public final int index;
    public final ChargingPointOverviewViewModel2 this$0;

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.index) {
            case 0:
                List list = (List) obj;
                ChargingPointOverviewViewModel2 chargingPointOverviewViewModel2 = this.this$0;
                // The list is kept on the view model and also passed to updateStations before the
                // loading state changes.
                chargingPointOverviewViewModel2.stations = list;
                chargingPointOverviewViewModel2.updateStations(list);
                MutableStateFlow stateFlow = chargingPointOverviewViewModel2.uiState;
                Object value;
                // Read, copy, compareAndSet and retry: if another writer changes uiState in
                // between, the loop copies from the newer value, so neither change is lost.
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, UiState.copy((UiState) value, null, ContentLoaderState.copy(((UiState) value).contentLoaderState, false, false, false, null, null, null, 252), 3)));
                return Unit.INSTANCE;
            default:
                // The error message and any auth error from getAuthErrorOrNull are derived from
                // this ErrorInfo and placed into the copied loader state.
                ErrorInfo errorInfo = (ErrorInfo) obj;
                MutableStateFlow stateFlow2 = this.this$0.uiState;
                Object value2;
                // Same retry loop as the station branch, so the new state is always derived from
                // the value it replaces.
                do {
                    value2 = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(value2, UiState.copy((UiState) value2, null, ContentLoaderState.copy(((UiState) value2).contentLoaderState, false, false, false, MobileScreensKt.getErrorMessage(errorInfo), MobileScreensKt.getAuthErrorOrNull(errorInfo), null, 228), 3)));
                return Unit.INSTANCE;
        }
    }

    /**
     * Any index other than 0 selects the error branch.
     */
    public StateUpdater(ChargingPointOverviewViewModel2 chargingPointOverviewViewModel2, int i) {
        this.index = i;
        this.this$0 = chargingPointOverviewViewModel2;
    }
}
