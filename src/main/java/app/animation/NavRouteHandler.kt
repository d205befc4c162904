package app.animation

import app.core.MixedComponent
import app.navigation4.ComposableRouteAdapter
import app.navigation4.CrossfadeTransitions
import app.navigation4.SlideTransitions
import app.util.addDialogDestination
import com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffComparisonRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffDetailsRoute
import app.dispatch3.z_2
import kotlinx.coroutines.flow.MutableSharedFlow
import l3.d_2
import navigation.OpenWebView
import startcharging.StartChargingRoute
import tariff4.SupportNumberProvider
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * One class serves several callbacks. `type` picks the branch, and p0's runtime type must match
 * what that branch casts to, or a ClassCastException is thrown.
 */
class NavRouteHandler(
    private val source: MixedComponent,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (type) {
            0 -> {
                val builder = p0 as z_2
                val transitions = CrossfadeTransitions.instance
                // Adapter indices 0 to 3 pick enter, exit, pop-enter and pop-exit from the same
                // transitions object. Branch 1 uses the slide transitions; the other destinations
                // use crossfade.
                builder.addDialogDestination(
                    route = ChargingStationNavRoute.ChargingStationGalleryRoute::class,
                    enterTransition = ComposableRouteAdapter(transitions, 0),
                    exitTransition = ComposableRouteAdapter(transitions, 1),
                    popEnterTransition = ComposableRouteAdapter(transitions, 2),
                    popExitTransition = ComposableRouteAdapter(transitions, 3),
                    content = d_2(1134761299, NavRouteContent(source, 0), true),
                )
            }

            1 -> {
                val builder = p0 as z_2
                val transitions = SlideTransitions.instance
                builder.addDialogDestination(
                    route = ChargingStationNavRoute.ChargingStationDetailsRoute::class,
                    enterTransition = ComposableRouteAdapter(transitions, 0),
                    exitTransition = ComposableRouteAdapter(transitions, 1),
                    popEnterTransition = ComposableRouteAdapter(transitions, 2),
                    popExitTransition = ComposableRouteAdapter(transitions, 3),
                    content = d_2(-707250353, NavRouteContent(source, 1), true),
                )
            }

            2 -> {
                (p0 as String).let { MixedComponent.emitUrl(source, it) }
            }

            // A null id emits nothing. A non-null id becomes a charging-sales details route with
            // no subscription fields.
            3 -> {
                (p0 as Int?)?.let { id ->
                    val route =
                        TariffDetailsRoute(
                            isChargingSales = true,
                            supportNumber = SupportNumberProvider.getSupportNumber(),
                            tariffId = id.toString(),
                            subscriptionData = null,
                            subscriptionVersion = null,
                            subscriptionValidFrom = null,
                        )
                    MixedComponent.emitRoute(source, route)
                }
            }

            4 -> {
                // Encoding keeps reserved characters from splitting the route argument. For
                // example, "a b&c" becomes "a+b%26c".
                val encoded = URLEncoder.encode(p0 as String, StandardCharsets.UTF_8.toString())
                MixedComponent.emitRoute(source, TariffComparisonRoute(encoded))
            }

            5 -> {
                source.emitIdle()
            }

            // The cast assumes `secondary` is a MutableSharedFlow. tryEmit never suspends: if the
            // value cannot be taken at once, it returns false and the value is not delivered.
            6 -> {
                (source.secondary as MutableSharedFlow<Any?>).tryEmit(OpenWebView(url = p0 as String))
            }

            // This uses the same encoding as branch 4, so both produce identical routes for the
            // same input.
            7 -> {
                ((p0 as String).let { raw ->
                    val encoded = URLEncoder.encode(raw, StandardCharsets.UTF_8.toString())
                    TariffComparisonRoute(encoded)
                }).let { MixedComponent.emitRoute(source, it) }
            }

            8 -> {
                (p0 as String).let { MixedComponent.emitUrl(source, it) }
            }

            else -> {
                // Every type outside 0 to 8 lands here, and this content is built with index 9.
                val builder = p0 as z_2
                val transitions = CrossfadeTransitions.instance
                builder.addDialogDestination(
                    route = StartChargingRoute::class,
                    enterTransition = ComposableRouteAdapter(transitions, 0),
                    exitTransition = ComposableRouteAdapter(transitions, 1),
                    popEnterTransition = ComposableRouteAdapter(transitions, 2),
                    popExitTransition = ComposableRouteAdapter(transitions, 3),
                    content = d_2(-360974261, NavRouteContent(source, 9), true),
                )
            }

        }
    }
}
