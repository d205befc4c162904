package operator.ui

import app.coroutines3.ScreenComposables
import app.ui.MultiStateSuspendLambda
import com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * Kind 0 loads operators and collects the results; any other kind collects search queries.
 */
internal class OperatorFilterCollector2(private val viewModel: OperatorFilterViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when(kind){
            0-> {
                val uiState = viewModel.uiState
                // Marks the content as loading before the operators are fetched
                do {
                    // Retries from the latest value if another update lands between read and
                    // compareAndSet, so no concurrent change is lost.
                    val previous = uiState.value
                    val next = previous.copy(contentState = previous.contentState.copy(isLoading = true))
                } while (!uiState.compareAndSet(previous, next))
                val flow = ScreenComposables.collectOnEachFlow(
                    ScreenComposables.collectOnEachFlowAlt(
                        ScreenComposables.toResultFlow(viewModel.operatorRepository,MultiStateSuspendLambda(viewModel.operatorRepository,null,3)),
                        OperatorFilterCollector(
                            viewModel,
                            0
                        )
                    ),
                    OperatorFilterCollector(viewModel,1)
                )
                // Suspends until the combined flow completes, keeping this coroutine busy for the
                // whole load.
                flow.collect()
                return
            }

            else-> {
                val searchQueryFlow = viewModel.searchQuery
                // Runs for as long as searchQuery emits; only cancelling the scope ends it.
                searchQueryFlow.collect(OperatorFilterCollector(viewModel,2))
            }
        }
    }



}
