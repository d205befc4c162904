/*
 * Folds points-of-interest events into the view model's UI state. A loading event sets the content
 * loader's loading flag. A loaded event finds the first group of the requested category, stores
 * that index with the items, and applies a show action carrying the event, using the animate flag.
 * Each update reads the current value, builds a new one and retries compare-and-set until no other
 * writer intervened, so concurrent updates are not lost.
 */
package app.poi;

import app.ixvavel.ui.ContentLoaderState;
import app.chargingstations.model.PointOfInterestCategory;
import app.chargingstations.model.PointsOfInterestBySubCategories;
import app.poi.events.PoiEvent;
import app.poi.events.PoiEventLoaded;
import app.poi.events.PoiEventLoading;
import app.uistate.UiState;
import c50.f0_2;
import com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModelV2;
import h50.d_2;
import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import usecase.ShowPointsOfInterestAction;

public final class PoiFilterCollector implements FlowCollector {
    public final PointsOfInterestViewModelV2 $viewModel;
    public final boolean $animate;
    public final PointOfInterestCategory $poiType;

    public PoiFilterCollector(PointsOfInterestViewModelV2 pointsOfInterestViewModelV2, PointOfInterestCategory pointOfInterestCategory, boolean z) {
        this.$viewModel = pointsOfInterestViewModelV2;
        this.$poiType = pointOfInterestCategory;
        this.$animate = z;
    }

    @Override
    public final Object emit(Object obj, d_2 continuation) {
        PoiEvent poiEvent = (PoiEvent) obj;
        MutableStateFlow mutableStateFlow = this.$viewModel.uiState;
        if (poiEvent instanceof PoiEventLoading) {
            Object value2;
            UiState uiState;
            ContentLoaderState contentLoaderStateCopy$default;
            do {
                value2 = mutableStateFlow.getValue();
                uiState = (UiState) value2;
                // Only the first argument, true, replaces a field; the mask keeps every other
                // loader field from the state just read.
                contentLoaderStateCopy$default = ContentLoaderState.copy$default(uiState.contentLoaderState, true, false, false, null, null, null, 254);
            } while (!mutableStateFlow.compareAndSet(value2, UiState.copy$default(uiState, null, contentLoaderStateCopy$default, 3)));
        } else {
            // Any event that is neither loading nor loaded throws.
            if (!(poiEvent instanceof PoiEventLoaded)) {
                throw new NoWhenBranchMatchedException();
            }
            List<PointsOfInterestBySubCategories> items = ((PoiEventLoaded) poiEvent).items;
            int selectedIndex = 0;
            // When items is null or holds no group of the category, the index stays 0. For
            // example, categories [A, B, C] with $poiType B give 1, while a missing category gives
            // -1 and is replaced by 0.
            if (items != null) {
                // position of the first group of the requested category, -1 if absent
                Iterator<PointsOfInterestBySubCategories> iterator = items.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (iterator.next().category == this.$poiType) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    selectedIndex = index;
                }
            }
            boolean z = this.$animate;
            Object value3;
            UiState uiState2;
            ContentLoaderState contentLoaderStateApplyEvent;
            do {
                value3 = mutableStateFlow.getValue();
                uiState2 = (UiState) value3;
                // The action is rebuilt on every retry, so each compare-and-set attempt applies it
                // to the loader state it just read.
                ShowPointsOfInterestAction showAction = new ShowPointsOfInterestAction(poiEvent);
                contentLoaderStateApplyEvent = uiState2.contentLoaderState.applyEvent(z, showAction);
            } while (!mutableStateFlow.compareAndSet(value3, UiState.copy$default(uiState2, new PointsOfInterestState(selectedIndex, items), contentLoaderStateApplyEvent, 2)));
        }
        return f0_2.a;
    }
}
