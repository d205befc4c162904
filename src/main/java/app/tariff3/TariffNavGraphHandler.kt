/*
 * Serves two jobs picked by kind. Kind 0 handles an ActivityResult, and any other kind registers
 * LazySerializer as a dialog destination on the NavGraphBuilder2 passed in p1. On a successful
 * result it either refreshes directly or, while LoginSupport.sharedState is active, emits a
 * navigate-up result through flowHolder.secondary asking for a forced tariff overview refresh.
 */
package app.tariff3

import navigation.NavigateUpWithResult
import app.chargehistory.LazySerializer
import app.compose.screens2.NavContentLambda
import app.connection.LoginSupport
import app.core.MixedComponent
import app.dispatch3.NavGraphBuilder2
import app.helpers.AppHelpers
import app.lambda.ComposableLambda
import app.lang.KeyValuePair
import app.navigation4.ComposableRouteAdapter
import app.navigation4.CrossfadeTransitions
import app.util.AppHelpers2
import kotlinx.coroutines.flow.MutableSharedFlow
import result.ActivityResult

class TariffNavGraphHandler(
    private val flowHolder: MixedComponent,
    private val onRefresh: () -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as ActivityResult
                // Only RESULT_OK (-1) acts; tryEmit does not suspend and its Boolean result is
                // ignored.
                if (result.resultCode == -1) if (!LoginSupport.sharedState.isActive) onRefresh() else (flowHolder.secondary as MutableSharedFlow<Any?>).tryEmit(
                    NavigateUpWithResult(AppHelpers.createBundle(KeyValuePair("tariff_overview_force_refresh", true)))
                )
            }
            else -> AppHelpers2.addDialogDestination(
                p1 as NavGraphBuilder2, LazySerializer::class,
                ComposableRouteAdapter(CrossfadeTransitions.instance, 0),
                ComposableRouteAdapter(CrossfadeTransitions.instance, 1),
                ComposableRouteAdapter(CrossfadeTransitions.instance, 2),
                ComposableRouteAdapter(CrossfadeTransitions.instance, 3),
                (ComposableLambda((-1858801032),
                    NavContentLambda(
                        7,
                        flowHolder,
                        onRefresh
                    ),
                    true
                ) as ComposableLambda))
        }
    }
}
