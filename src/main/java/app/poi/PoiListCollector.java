/*
 * Turns each ErrorInfo into an ErrorAction holding the error message and any auth error. It
 * applies that action to the view model's content loader with the animate flag. The
 * compare-and-set loop rereads the state and retries if another writer changed it in between.
 */
package app.poi;

import app.auth.errors.ErrorInfo;
import app.ui.screens.MobileScreensKt;
import app.uistate.UiState;
import c50.f0_2;
import com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModelV2;
import h50.d_2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import usecase.ErrorAction;

public final class PoiListCollector implements FlowCollector {
    public final PointsOfInterestViewModelV2 $viewModel;
    public final boolean $animate;

    public PoiListCollector(PointsOfInterestViewModelV2 pointsOfInterestViewModelV2, boolean z) {
        this.$viewModel = pointsOfInterestViewModelV2;
        this.$animate = z;
    }

    @Override
    public final Object emit(Object obj, d_2 continuation) {
        Object value;
        UiState uiState;
        ErrorInfo errorInfo = (ErrorInfo) obj;
        MutableStateFlow mutableStateFlow = this.$viewModel.uiState;
        do {
            value = mutableStateFlow.getValue();
            uiState = (UiState) value;
        } while (!mutableStateFlow.compareAndSet(value, UiState.copy$default(uiState, null, uiState.contentLoaderState.applyEvent(this.$animate, new ErrorAction(MobileScreensKt.getErrorMessage(errorInfo), MobileScreensKt.getAuthErrorOrNull(errorInfo))), 3)));
        return f0_2.a;
    }
}
