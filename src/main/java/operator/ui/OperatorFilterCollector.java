/*
 * Flow collector that feeds the operator filter view model, with kind choosing which of three
 * flows it serves. Kind 0 turns a loaded operator filter into the view model's operator list and
 * clears loading. Kind 1 writes an error into the content loader. Any other kind filters that list
 * by a search string and overlays the view model's filter values. Every branch commits its new
 * screen state to the view model's ui state flow with a compare-and-set retry loop, so a
 * concurrent update is re-read rather than lost.
 */
package operator.ui;

import app.auth.errors.ErrorInfo;
import app.ixvavel.ui.ContentLoaderState;
import app.ui.screens.ErrorMessagesKt;
import app.uistate.UiState;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.bravara.lib.domain.base.model.AuthError;
import com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import operatorfilter.OperatorFilterV2;
import operatorfilter.OperatorV2;

import kotlin.Unit;

import kotlin.text.StringsKt;

public final class OperatorFilterCollector implements FlowCollector {
    /**
     * Selects the branch in emit: 0 for operator data, 1 for errors, anything else for search
     * text.
     */
    public final int kind;
    public final OperatorFilterViewModel viewModel;

    public OperatorFilterCollector(OperatorFilterViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // A null filter, or one whose operator list is null, leaves the view model with an
                // empty list.
                OperatorFilterV2 filter = (OperatorFilterV2) value;
                List cloudOperators;
                Object selection;
                if (filter != null && (cloudOperators = filter.getOperators()) != null) {
                    Iterable cloudIterable = cloudOperators;
                    // Pre-sized to the source count, or 10 if the source is not a collection. Each
                    // remote operator becomes an Operator with its code, name, country and
                    // selected flag.
                    ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cloudIterable, 10));
                    selection = mapped;
                    for (OperatorV2 it : (Iterable<OperatorV2>) cloudIterable) {
                        mapped.add(new Operator(it.getCode(), it.getName(), it.getCountry(), it.getSelected()));
                    }
                } else {
                    selection = CollectionsKt.emptyList();
                }
                OperatorFilterViewModel viewModel = this.viewModel;
                // Stored first so the state update below reads the same list back through
                // getChargingPointOperators.
                viewModel.setChargingPointOperators((List) selection);
                MutableStateFlow uiState = viewModel.get_uiState();
                Object prevValue;
                UiState oldState;
                ContentLoaderState newContentLoader;
                // Re-reads the current state on each retry. The false first argument clears the
                // loading flag, and the two nulls drop the auth error and error info, keeping the
                // rest of the loader.
                do {
                    prevValue = uiState.getValue();
                    oldState = (UiState) prevValue;
                    ContentLoaderState oldLoader = oldState.getContentLoaderState();
                    newContentLoader = oldLoader.copy(false, oldLoader.isRefreshing(), oldLoader.isEmpty(), oldLoader.getErrorMessage(), null, oldLoader.getEmptyScreenContent(), null, oldLoader.getRefresh());
                } while (!uiState.compareAndSet(prevValue,
                        oldState.copy(withOperators((OperatorFilterUiState) oldState.getDataState(), viewModel.getChargingPointOperators()), oldState.getRefresh(), newContentLoader)));
                return Unit.INSTANCE;
            }
            case 1: {
                Object error = value;
                MutableStateFlow uiState = this.viewModel.get_uiState();
                Object prevValue;
                UiState oldState;
                ContentLoaderState contentLoader;
                AuthError authError;
                // The auth error is derived from the emitted value inside the loop, and error info
                // is kept only when the value is an ErrorInfo, otherwise null. Loading is switched
                // off while data, refresh and the other loader fields carry over.
                do {
                    prevValue = uiState.getValue();
                    oldState = (UiState) prevValue;
                    contentLoader = oldState.getContentLoaderState();
                    authError = ErrorMessagesKt.getAuthErrorOrNull(error);
                } while (!uiState.compareAndSet(prevValue,
                        oldState.copy(oldState.getDataState(), oldState.getRefresh(), contentLoader.copy(false, contentLoader.isRefreshing(), contentLoader.isEmpty(), ErrorMessagesKt.getErrorMessage(error), authError, contentLoader.getEmptyScreenContent(), error instanceof ErrorInfo ? (ErrorInfo) error : null, contentLoader.getRefresh()))));
                return Unit.INSTANCE;
            }
            default: {
                String search = (String) value;
                int length = search.length();
                OperatorFilterViewModel viewModel = this.viewModel;
                Object visibleOperators;
                // A non-empty query keeps operators whose name contains it, ignoring case; for
                // example, query 'ab' matches the name 'Slab'. An empty query shows the whole
                // list.
                if (length > 0) {
                    Iterable all = viewModel.getChargingPointOperators();
                    ArrayList matches = new ArrayList<>();
                    visibleOperators = matches;
                    for (Object candidate : all) {
                        if (StringsKt.contains(((Operator) candidate).getName(), search, true)) {
                            matches.add(candidate);
                        }
                    }
                } else {
                    visibleOperators = viewModel.getChargingPointOperators();
                }
                // Index the view model's operators by code so their entries replace the listed ones.
                List operators = viewModel.getFilterValueList();
                // Capacity is at least 16. If two filter values share a code, the later one wins.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(operators, 10));
                LinkedHashMap operatorsByCode = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                int size = operators.size();
                int index = 0;
                while (index < size) {
                    Object operator = operators.get(index);
                    index++;
                    operatorsByCode.put(((Operator) operator).getCode(), operator);
                }
                // Keeps the order and length of the visible list, and only operators whose code
                // appears in the filter values are swapped for that entry. For example, a listed
                // code A with selected false becomes the filter value's A with selected true.
                Iterable visible = (Iterable) visibleOperators;
                ArrayList merged = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visible, 10));
                for (Operator operator : (Iterable<Operator>) visible) {
                    Operator replacement = (Operator) operatorsByCode.get(operator.getCode());
                    if (replacement != null) {
                        operator = replacement;
                    }
                    merged.add(operator);
                }
                MutableStateFlow uiState = viewModel.get_uiState();
                Object prevValue;
                UiState oldState;
                // Only the operator list in the data state changes; refresh and the content loader
                // are carried over as read.
                do {
                    prevValue = uiState.getValue();
                    oldState = (UiState) prevValue;
                } while (!uiState.compareAndSet(prevValue,
                        oldState.copy(withOperators((OperatorFilterUiState) oldState.getDataState(), merged), oldState.getRefresh(), oldState.getContentLoaderState())));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The screen state with only its operator list replaced.
     */
    private static OperatorFilterUiState withOperators(OperatorFilterUiState state, List operators) {
        return state.copy(operators, state.getOperatorFilterType(), state.getQuery(), state.getOperatorFilterDialogState(), state.isSaveSelectionEnable());
    }
}
