/*
 * Runs one of two coroutine jobs for the operator filter view model, picked by kind. Kind 0 first
 * flags the UI state as loading, then fetches the operator filter once and routes the result to
 * OperatorFilterCollector: a converted OperatorFilterV2 (or null) goes to kind 0 and a thrown
 * error to kind 1. Any other kind streams the view model's search query into
 * OperatorFilterCollector kind 2.
 */
package operator.ui

import app.auth.errors.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import operator.OperatorFilterRepository
import operatorfilter.CpoFilterType
import operatorfilter.OperatorFilterV2
import operatorfilter.OperatorV2
import com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class OperatorFilterCollector2(private val viewModel: OperatorFilterViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when(kind){
            0-> {
                val uiState = viewModel._uiState
                // Marks the content as loading before the operators are fetched
                do {
                    // The read and the compareAndSet run again whenever another writer changed the
                    // state in between, so neither the loading flag nor that writer's update is
                    // lost.
                    val previous = uiState.value
                    val next = previous.copy(contentLoaderState = previous.contentLoaderState.copy(isLoading = true))
                } while (!uiState.compareAndSet(previous, next))
                // The stored selection comes from the operator endpoint (v1), as the V2 filter the
                // collectors take: the operator's company is its name. A load that throws is handed
                // to collector 1 as the screen's error.
                val repository = viewModel.repository.delegate as OperatorFilterRepository
                // runCatching turns a throwing load into a Result value instead of failing the
                // flow, so both onEach stages see it and each acts only on its own case.
                val flow = flow { emit(runCatching { repository.getOperatorFilter() }) }
                    .onEach { result ->
                        result.onSuccess { filter ->
                            val operators = filter?.operators?.map { OperatorV2(it.code, it.company, it.country, it.selected) }
                            (OperatorFilterCollector(viewModel, 0) as FlowCollector<Any?>)
                                .emit(filter?.let { OperatorFilterV2(CpoFilterType.valueOf(it.type.name), operators) })
                        }
                    }
                    .onEach { result ->
                        result.exceptionOrNull()?.let { (OperatorFilterCollector(viewModel, 1) as FlowCollector<Any?>).emit(it) }
                    }
                // collect with no collector only drives the onEach stages; the flow emits once, so
                // this returns after a single load.
                flow.collect()
                return
            }

            else-> {
                val searchQueryFlow = viewModel.searchQuery
                // Suspends for as long as the search query flow keeps emitting, passing each value
                // to collector kind 2.
                searchQueryFlow.collect(OperatorFilterCollector(viewModel,2))
            }
        }
    }



}
