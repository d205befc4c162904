package com.bravara.lib.mobile_ui.features.filter.operator

import adapters.ItemsAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import binding.ObservableFlag
import com.bravara.lib.domain.operator.model.Operator
import app.base.TextChangeListener
import filtering.FilteredFlow
import filters.OperatorFilter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import loaders.OperatorLoader
import mappers.OperatorMapper
import operatorfilter.FilterViewModelAction
import app.filter.operator.OperatorHintItem
import app.filter.operator.OperatorItem
import preferences.BooleanPreferenceUseCase
import preferences.PreferenceFlowUseCase
import retry.RetryController
import retry.RetryingFlowTransform
import updates.ControllerStateUpdate
import usecases.GlobalStateUseCase
import utils.AndroidUtils

/**
 * Holds the operator list, the selection and the flags bound to the operator filter screen.
 */
class OperatorFilterViewModel(
    globalState: GlobalStateUseCase,
    val operatorRepository: PreferenceFlowUseCase,
    val operatorMapper: OperatorMapper,
    val operatorNavigator: BooleanPreferenceUseCase,
    val operatorTracker: BooleanPreferenceUseCase
) : BaseViewModel(globalState) {

    var filterState: OperatorFilter? = null

    val operatorAdapter = ItemsAdapter()
    val isSaving = ObservableFlag(false)
    val isLoading = ObservableFlag(true)
    val isFilterEnabled = ObservableFlag(false)
    val isExpanded = ObservableFlag(false)
    val searchQuery = MutableLiveData("")
    val isRefreshing = ObservableFlag(false)
    val searchTextListener = TextChangeListener(FilterViewModelAction(this, 0))

    val selectedOperators = ArrayList<Operator>()

    val controller = RetryController()
    val operatorFlow = FilteredFlow(controller.state, 7)
        .flatMapConcat(RetryingFlowTransform(OperatorLoader(this, 6), null, 0))
        .onEach(ControllerStateUpdate(controller, null, 4))
    /**
     * asLiveData collects only while operatorsLiveData has active observers.
     */
    val operatorsLiveData = operatorFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Works on copies of the stored operators. Each match runs onMatch, then toggles its
     * selection; nothing is submitted when no operator matches or filterState is null.
     */
    fun updateOperators(
        predicate: (Operator) -> Boolean,
        onMatch: (Operator) -> Unit
    ) {
        val operators = filterState?.operators ?: return
        var hasChanges = false

        val updatedList = operators.map { operator ->
            operator.copy().also { copy ->
                if (predicate(copy)) {
                    onMatch(copy)
                    toggleSelection(copy)
                    hasChanges = true
                }
            }
        }
        if (hasChanges) {
            submitOperators(updatedList)
        }
    }

    /**
     * Matching is by code, so the stored instance is removed, not the argument.
     */
    fun toggleSelection(operator: Operator) {
        val existing = selectedOperators.find { it.code == operator.code }
        if (existing == null) selectedOperators.add(operator) else selectedOperators.remove(existing)
    }

    fun submitOperators(operators: List<Operator>) {
        val items = buildList<Any> {
            // The hint row comes first, only when AndroidUtils.hasItems accepts the list.
            if (AndroidUtils.hasItems(operators)) {
                add(OperatorHintItem())
            }

            operators.forEach { operator ->
                add(
                    OperatorItem(operator).apply {
                        clickListener = FilterViewModelAction(this@OperatorFilterViewModel, 1)
                    }
                )
            }
        }
        // Stored before submitting, so the next updateOperators works on these copies.
        filterState?.operators = operators
        operatorAdapter.submit(items, searchQuery.value)
    }
}
