/*
 * Routes many navigation callbacks through one handler whose constructor index picks the action.
 * Three branches register a composable destination on a NavGraphBuilder, each with four transition
 * adapters and a NavRouteContent body tagged 0, 1 or 9. The other branches turn a string or a
 * tariff id into a route, a URL or a web view event, and push it out through the MixedComponent.
 * The handler holds nothing but source and type, so one instance always performs the same action.
 */
package app.animation

import app.core.MixedComponent
import app.navigation4.ComposableRouteAdapter
import app.navigation4.CrossfadeTransitions
import app.navigation4.SlideTransitions
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffComparisonRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffDetailsRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import navigation.OpenWebView
import startcharging.StartChargingRoute
import tariff4.SupportNumberProvider
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * One class serves several callbacks. `type` picks the branch, and argument's runtime type must match
 * what that branch casts to, or a ClassCastException is thrown.
 */
class NavRouteHandler(
    private val source: MixedComponent,
    private val type: Int,
) : (Any?) -> Unit {
    /**
     * Each branch casts the argument with no prior check, so a wrong type throws at the cast, and
     * so does null except in branches 3 and 5.
     */
    override fun invoke(argument: Any?) {
        when (type) {
            // Adapters 0 to 3, all built over the same crossfade instance, fill the enter, exit,
            // pop-enter and pop-exit slots in that order.
            0 -> {
                val builder = argument as NavGraphBuilder
                val transitions = CrossfadeTransitions.instance
                builder.composable<ChargingStationNavRoute.ChargingStationGalleryRoute>(
                    enterTransition = ComposableRouteAdapter(transitions, 0),
                    exitTransition = ComposableRouteAdapter(transitions, 1),
                    popEnterTransition = ComposableRouteAdapter(transitions, 2),
                    popExitTransition = ComposableRouteAdapter(transitions, 3),
                    content = { entry -> NavRouteContent(source, 0, entry) },
                )
            }

            // Same registration as branch 0, but for the details route, with slide transitions and
            // content tag 1.
            1 -> {
                val builder = argument as NavGraphBuilder
                val transitions = SlideTransitions.instance
                builder.composable<ChargingStationNavRoute.ChargingStationDetailsRoute>(
                    enterTransition = ComposableRouteAdapter(transitions, 0),
                    exitTransition = ComposableRouteAdapter(transitions, 1),
                    popEnterTransition = ComposableRouteAdapter(transitions, 2),
                    popExitTransition = ComposableRouteAdapter(transitions, 3),
                    content = { entry -> NavRouteContent(source, 1, entry) },
                )
            }

            // Branches 2 and 8 behave the same way: the raw string goes to emitUrl without any
            // encoding.
            2 -> {
                (argument as String).let { MixedComponent.emitUrl(source, it) }
            }

            // A null id emits nothing. A non-null id becomes a details route (default tariff
            // context) with no join code, partner program or tariff index.
            3 -> {
                (argument as Int?)?.let { id ->
                    val route =
                        TariffDetailsRoute(
                            isFromProfile = true,
                            tariffManagementContext = SupportNumberProvider.toContext(),
                            tariffId = id.toString(),
                            joinCode = null,
                            partnerProgram = null,
                            initialTariffIndex = null,
                        )
                    MixedComponent.emitRoute(source, route)
                }
            }

            // Branches 4 and 7 both build a comparison route from the form-encoded string. For
            // example, "A&B x" becomes "A%26B+x", because URLEncoder turns spaces into plus signs.
            4 -> {
                val encoded = URLEncoder.encode(argument as String, StandardCharsets.UTF_8.toString())
                MixedComponent.emitRoute(source, TariffComparisonRoute(encoded))
            }

            // The argument is never read, so any value, including null, is accepted.
            5 -> {
                source.emitIdle()
            }

            // Casting secondary throws if it is not a MutableSharedFlow. tryEmit never suspends
            // and its Boolean result is ignored, so an event the flow cannot take at once is
            // dropped.
            6 -> {
                (source.secondary as MutableSharedFlow<Any?>).tryEmit(OpenWebView(url = argument as String))
            }

            7 -> {
                ((argument as String).let { raw ->
                    val encoded = URLEncoder.encode(raw, StandardCharsets.UTF_8.toString())
                    TariffComparisonRoute(encoded)
                }).let { MixedComponent.emitRoute(source, it) }
            }

            8 -> {
                (argument as String).let { MixedComponent.emitUrl(source, it) }
            }

            else -> {
                // Any type outside 0 to 8, not just 9, ends up here and registers the start
                // charging route with crossfade transitions and content tag 9.
                val builder = argument as NavGraphBuilder
                val transitions = CrossfadeTransitions.instance
                builder.composable<StartChargingRoute>(
                    enterTransition = ComposableRouteAdapter(transitions, 0),
                    exitTransition = ComposableRouteAdapter(transitions, 1),
                    popEnterTransition = ComposableRouteAdapter(transitions, 2),
                    popExitTransition = ComposableRouteAdapter(transitions, 3),
                    content = { entry -> NavRouteContent(source, 9, entry) },
                )
            }

        }
    }
}
