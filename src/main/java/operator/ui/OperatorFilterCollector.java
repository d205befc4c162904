package operator.ui;

import app.auth.errors.ErrorInfo;
import app.ixvavel.ui.ContentLoaderState;
import app.ui.screens.MobileScreensKt;
import app.uistate.UiState;

import collections.CollectionUtils3;
import collections.EmptyList;
import collections.MapUtils;

import com.bravara.lib.domain.base.model.AuthError;
import com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel;

import continuations.Continuation2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import operatordata.OperatorFilterV2;
import operatordata.OperatorV2;

import stdlib.Unit;

import text.StringUtils;

/**
 * The same collector serves three flows chosen by kind. 0 takes the operator filter, 1 an error,
 * and any other kind a search string.
 */
public final class OperatorFilterCollector implements FlowCollector {
    public final int kind;
    public final OperatorFilterViewModel viewModel;

    public OperatorFilterCollector(OperatorFilterViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        switch (this.kind) {
            case 0: {
                OperatorFilterV2 filter = (OperatorFilterV2) value;
                List cloudOperators;
                Object obj;
                // A null filter or a null operator list yields an empty selection, not null.
                if (filter != null && (cloudOperators = filter.operators) != null) {
                    Iterable cloudIterable = (Iterable) cloudOperators;
                    // Presized to the source size, or 10 when the source is not a collection.
                    ArrayList mapped = new ArrayList<>(CollectionUtils3.collectionSizeOrDefault(cloudIterable, 10));
                    obj = mapped;
                    for (OperatorV2 it : (Iterable<OperatorV2>) cloudIterable) {
                        mapped.add(new Operator2(it.code, it.name, it.details, it.enabled));
                    }
                } else {
                    obj = EmptyList.INSTANCE;
                }
                OperatorFilterViewModel viewModel = this.viewModel;
                // selection keeps the full unfiltered list. The search branch always filters from
                // it, never from the last shown list.
                viewModel.selection = obj;
                MutableStateFlow uiState = viewModel.uiState;
                Object prevValue;
                UiState oldState;
                ContentLoaderState newContentLoader;
                // This is a compare-and-set retry loop. If another writer changes uiState between
                // read and write, the copy is rebuilt from the fresh value, so no update is lost.
                do {
                    prevValue = uiState.getValue();
                    oldState = (UiState) prevValue;
                    newContentLoader = ContentLoaderState.copy(oldState.contentLoaderState, false, false, false, null, null, null, 174);
                } while (!uiState.compareAndSet(prevValue,
                        UiState.copy(oldState, OperatorFilterUiState.copy((OperatorFilterUiState) oldState.dataState, (List) viewModel.selection, null, null, null, false, 30), newContentLoader, 2)));
                return Unit.INSTANCE;
            }
            case 1: {
                ErrorInfo error = (ErrorInfo) value;
                MutableStateFlow uiState = this.viewModel.uiState;
                Object prevValue;
                UiState oldState;
                ContentLoaderState contentLoader;
                AuthError authError;
                do {
                    prevValue = uiState.getValue();
                    oldState = (UiState) prevValue;
                    contentLoader = oldState.contentLoaderState;
                    // The auth error is re-derived on each retry together with the fresh state.
                    authError = MobileScreensKt.getAuthErrorOrNull(error);
                } while (!uiState.compareAndSet(prevValue,
                        UiState.copy(oldState, null, ContentLoaderState.copy(contentLoader, false, false, false, MobileScreensKt.getErrorMessage(error), authError, error, 166), 3)));
                return Unit.INSTANCE;
            }
            default: {
                String search = (String) value;
                int length = search.length();
                OperatorFilterViewModel viewModel = this.viewModel;
                Object visibleOperators;
                // An empty search shows the whole selection. Otherwise only operators whose name
                // matches per StringUtils.contains remain, in selection order.
                if (length > 0) {
                    Iterable all = (Iterable) viewModel.selection;
                    ArrayList matches = new ArrayList<>();
                    visibleOperators = matches;
                    for (Object candidate : all) {
                        if (StringUtils.contains(((Operator2) candidate).name, search, true)) {
                            matches.add(candidate);
                        }
                    }
                } else {
                    visibleOperators = viewModel.selection;
                }
                // Index the view model's operators by code so their entries replace the listed ones.
                ArrayList operators = viewModel.operators;
                int capacity = MapUtils.mapCapacity(CollectionUtils3.collectionSizeOrDefault(operators, 10));
                // The map capacity never drops below 16, even for an empty list.
                LinkedHashMap operatorsByCode = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                int size = operators.size();
                int index = 0;
                while (index < size) {
                    Object operator = operators.get(index);
                    index++;
                    // With duplicate codes the later operator wins, since put overwrites.
                    operatorsByCode.put(((Operator2) operator).code, operator);
                }
                Iterable visible = (Iterable) visibleOperators;
                ArrayList merged = new ArrayList<>(CollectionUtils3.collectionSizeOrDefault(visible, 10));
                for (Operator2 operator : (Iterable<Operator2>) visible) {
                    // Order follows the visible list. Codes absent from operators keep the listed
                    // entry.
                    Operator2 replacement = (Operator2) operatorsByCode.get(operator.code);
                    if (replacement != null) {
                        operator = replacement;
                    }
                    merged.add(operator);
                }
                MutableStateFlow uiState = viewModel.uiState;
                Object prevValue;
                UiState oldState;
                do {
                    prevValue = uiState.getValue();
                    oldState = (UiState) prevValue;
                } while (!uiState.compareAndSet(prevValue,
                        UiState.copy(oldState, OperatorFilterUiState.copy((OperatorFilterUiState) oldState.dataState, merged, null, null, null, false, 30), null, 6)));
                return Unit.INSTANCE;
            }
        }
    }
}
