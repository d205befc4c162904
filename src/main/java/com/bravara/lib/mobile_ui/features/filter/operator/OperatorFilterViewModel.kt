/*
 * Backs the operator filter screen. Setting controller.state to RETRYING starts a load:
 * operatorFlow emits a ResetEvent, then the result of loadOperators. loadOperators stores the
 * filter, rebuilds selectedOperators and submits the rows to operatorAdapter. Row and search
 * callbacks go through OperatorFilterEventHandler, and updateOperators edits copies of the stored
 * operators. applyFilter sends the filter through operatorMapper and then emits either a close
 * event or a failure event.
 */
package com.bravara.lib.mobile_ui.features.filter.operator

import adapters.ItemsAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui5.ColorSkinViewModel
import androidx.databinding.ObservableBoolean
import com.bravara.lib.domain.operator.model.Operator
import app.base.TextChangeListener
import operatorfilter.OperatorFilter
import operatorfilter.OperatorFilterType
import operator.OperatorFilterRepository
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import android.app.Activity
import app.events.CloseActivityEvent
import app.filter.operator.OperatorSwipeHandler
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import operatorfilter.CpoFilterType
import operatorfilter.OperatorFilterV2
import operatorfilter.OperatorV2
import usecase.ErrorAction
import usecase.OperatorListState
import usecase.ResetEvent
import usecase.ShowPointsOfInterestAction
import app.filter.operator.OperatorFilterEventHandler
import app.filter.operator.OperatorHintItem
import app.filter.operator.OperatorItem
import app.core2.TaggedDelegate
import app.flow4.ColorSkinUseCases
import charging.ChargingSyncRunner
import charging.OperatorFilterInfoToggle
import retry.ControllerState
import retry.RetryController

class OperatorFilterViewModel(
    globalState: ColorSkinUseCases,
    val operatorRepository: TaggedDelegate,
    val operatorMapper: ChargingSyncRunner,
    val operatorNavigator: OperatorFilterInfoToggle,
    val operatorTracker: OperatorFilterInfoToggle
) : ColorSkinViewModel(globalState) {

    /**
     * Last loaded filter, holding the operator list currently shown; null before a successful load
     * or when the repository returned none.
     */
    var filterState: OperatorFilter? = null

    val operatorAdapter = ItemsAdapter()
    val isSaving = ObservableBoolean(false)
    val isLoading = ObservableBoolean(true)
    val isFilterEnabled = ObservableBoolean(false)
    val isExpanded = ObservableBoolean(false)
    val searchQuery = MutableLiveData("")
    val isRefreshing = ObservableBoolean(false)
    val searchTextListener = TextChangeListener(OperatorFilterEventHandler(this, 0))

    /**
     * Selected operators, compared by code only; rebuilt on each load and toggled through
     * updateOperators.
     */
    val selectedOperators = ArrayList<Operator>()

    val controller = RetryController()
    /**
     * Resetting the state to IDLE after each result matters because a StateFlow does not re-emit
     * an equal value. A new RETRYING, for example from a later onCreate, reaches the filter only
     * if the state changed in between. flatMapConcat runs the loads one after another.
     */
    val operatorFlow = controller.state.filter { it == ControllerState.RETRYING }
        .flatMapConcat { flow { emit(ResetEvent()); emit(loadOperators()) } }
        .onEach { if (it !is ResetEvent) controller.state.value = ControllerState.IDLE }
    val operatorsLiveData = operatorFlow.asLiveData(viewModelScope.coroutineContext)

    fun updateOperators(
        predicate: (Operator) -> Boolean,
        onMatch: (Operator) -> Unit
    ) {
        // Without a loaded filter or operator list there is nothing to update.
        val operators = filterState?.operators ?: return
        var hasChanges = false

        // Works on copies of every operator. Example: with operators A and B and a predicate
        // matching B, B's copy gets onMatch and is toggled in selectedOperators, and the list of
        // both copies is submitted. If nothing matches, nothing is submitted.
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

    fun toggleSelection(operator: Operator) {
        // Matching by code lets a copy remove the instance stored earlier: toggling a copy of
        // selected operator X removes X.
        val existing = selectedOperators.find { it.code == operator.code }
        if (existing == null) selectedOperators.add(operator) else selectedOperators.remove(existing)
    }

    fun submitOperators(operators: List<Operator>) {
        val items = buildList<Any> {
            // The hint row is added only above a non-empty list, so an empty result shows no rows
            // at all.
            if (operators.isNotEmpty()) {
                add(OperatorHintItem())
            }

            operators.forEach { operator ->
                add(
                    OperatorItem(operator).apply {
                        scope = OperatorFilterEventHandler(this@OperatorFilterViewModel, 1)
                    }
                )
            }
        }
        filterState = filterState?.copy(operators = operators)
        operatorAdapter.submit(items, searchQuery.value)
    }

    /**
     * Loads the stored operator selection from the operator repository: the screen's loader shows
     * the result (ShowPointsOfInterestAction with the filter) or the failure (ErrorAction). The
     * filter is on when the stored type is CUSTOM; the selected operators are kept in
     * [selectedOperators] and every operator becomes a row.
     */
    suspend fun loadOperators(): OperatorListState {
        // On failure, an ErrorAction is returned, and filterState, the selection and the rows keep
        // their previous values.
        val filter = try {
            (operatorRepository.delegate as OperatorFilterRepository).getOperatorFilter()
        } catch (e: Exception) {
            Timber.e(e, "Could not load the operator filter")
            return ErrorAction(getErrorMessage(e), getAuthErrorOrNull(e))
        }
        filterState = filter
        isFilterEnabled.set(filter?.type == OperatorFilterType.CUSTOM)
        selectedOperators.clear()
        // A null filter leaves the selection empty, submits an empty list and still returns
        // ShowPointsOfInterestAction(null).
        filter?.operators?.filter { it.selected }?.let { selectedOperators.addAll(it) }
        submitOperators(filter?.operators ?: emptyList())
        return ShowPointsOfInterestAction(filter)
    }

    /**
     * Saves [filter] as the user's operator filter (the operator use case stores it and clears the
     * cached map markers, so the map reloads with it) and closes the screen; a failed save shows
     * the failure hint and keeps the screen open.
     */
    suspend fun applyFilter(filter: OperatorFilter) {
        isSaving.set(true)
        // Each operator keeps its code, company, country and selected flag; the filter type is
        // mapped to CpoFilterType by enum name.
        val operators = filter.operators?.map { OperatorV2(it.code, it.company, it.country, it.selected) }
        val result = operatorMapper.runCatchingSuspend(OperatorFilterV2(CpoFilterType.valueOf(filter.type.name), operators))
        isSaving.set(false)
        if (result.isSuccess) {
            sendEvent(CloseActivityEvent(Activity.RESULT_OK))
        } else {
            Timber.e(result.exceptionOrNull(), "Could not save the operator filter")
            sendEvent(OperatorSwipeHandler())
        }
    }
}
