/*
 * Keeps the operator filter screen's state in a state flow, starting with no operators,
 * FilterMode.ALL, an empty text and no dialog state. Construction launches two
 * OperatorFilterCollector2 coroutines, given this view model with the indices 0 and 1. It then
 * sets the dialog state to OperatorHolder.INSTANCE unless the preference read through FilterFlags
 * is false, and dismissing sets it back to null.
 */
package com.bravara.lib.mobile_ui.filter.operator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines4.NoticeEvents
import charging.ChargingSyncRunner
import charging.OperatorFilterInfoToggle
import app.core2.TaggedDelegate
import app.uistate.UiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import operator.ui.FilterMode
import operator.ui.OperatorFilterCollector2
import operator.ui.OperatorFilterUiState
import operator.ui.OperatorHolder
import usecase.FilterFlags

internal class OperatorFilterViewModel(
    val repository: TaggedDelegate,
    val operatorProvider: ChargingSyncRunner,
    filterSource: OperatorFilterInfoToggle,
    val filterUseCase: OperatorFilterInfoToggle,
    val hinterEventQueue: NoticeEvents,
) : ViewModel() {
    val _uiState = MutableStateFlow(
        UiState(
            dataState = OperatorFilterUiState(emptyList(), FilterMode.ALL, "", null, false)
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Read through receiveAsFlow, each sent event reaches just one collector.
     */
    val eventFlow = Channel<Any>()
    val events: Flow<Any> = eventFlow.receiveAsFlow()

    var chargingPointOperators: List<Any> = emptyList()
    val filterValueList = mutableListOf<Any>()
    val searchQuery = MutableStateFlow("")

    init {
        // viewModelScope dispatches on Main.immediate, so a collector can start running before the
        // preference check below; the state flow above is already set up by then.
        viewModelScope.launch(block = OperatorFilterCollector2(this, 0))
        viewModelScope.launch(block = OperatorFilterCollector2(this, 1))
        // A missing preference value counts as enabled
        if ((FilterFlags.currentValue(filterSource).value as Boolean?) ?: true) {
            _uiState.update {
                it.copy(
                    dataState = it.dataState.copy(
                        operatorFilterDialogState = OperatorHolder.INSTANCE
                    )
                )
            }
        }
    }

    fun onOperatorFilterDismiss() {
        // Only the dialog state changes; copy keeps the rest of the screen data as it was.
        _uiState.update {
            it.copy(
                dataState = it.dataState.copy(
                    operatorFilterDialogState = null
                )
            )
        }
    }
}
