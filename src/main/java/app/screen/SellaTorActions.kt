/*
 * Packs several navigation actions into one two-argument function object, and the id picks which
 * one runs on invoke. The actions are: record an analytics event and navigate to a tagged route,
 * hand a chosen street back to the previous back-stack entry and pop, draw navigation content, a
 * scaffold or an overlay, and open the charging-flow point-of-interest route. Each argument is
 * cast to the type its branch expects, so passing the wrong pair throws a ClassCastException.
 * Every branch returns Unit.
 */
package app.screen

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.compose.ComposableLambdaFactory
import app.coroutines2.ChangedFlags
import app.coroutines2.Composer
import app.coroutines2.ComposerImpl
import app.databank.streetselection.ItemSource
import app.dispatch3.NavController
import app.navhost.NavigationContent
import app.navhost.NavigationOverlay
import app.routes.TaggedRoute
import app.stations.PointOfInterestExtra
import app.ui.NavControllerContent
import app.ui.ScreenScaffold
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingFlowNavRoute

/** Navigation callbacks bound to a [NavController]; [id] selects which one runs. */
class SellaTorActions(
    val navController: NavController,
    val id: Int,
) : (Any?, Any?) -> Any? {

    // The middle argument is ignored; the last one selects the callback.
    constructor(navController: NavController, ignored: Int, id: Int) : this(navController, id)

    override fun invoke(first: Any?, second: Any?): Any? {
        // Branch 1 and the else branch are identical, so any id other than 0, 2, 3, 4 and 5
        // behaves like the street result.
        when (id) {
            0 -> {
                val tag = first as String
                val trackId = second as String
                val provider = AnalyticsProvider.FIREBASE
                // The event is sent to the FIREBASE provider's service and recorded through
                // Tracking before navigation, so it is logged even if navigation fails afterwards.
                provider.service.track(null, trackId)
                Tracking.record(trackId, provider, null)
                navController.navigate(TaggedRoute(tag))
            }
            1 -> {
                val selectedStreet = first as String
                val state = second as ItemSource
                // The result goes into the screen below this one so that screen can read it after
                // the pop. With no previous entry or handle, nothing is stored, but the stack is
                // still popped.
                val entry = navController.previousBackStackEntry
                if (entry != null) {
                    val handle = entry.savedStateHandle
                    if (handle != null) {
                        // The key records where the street came from, so the receiver can tell an
                        // API pick from a manual entry.
                        when (state) {
                            ItemSource.SELECTED_FROM_API -> handle.c(selectedStreet, "street_selected_from_api")
                            ItemSource.MANUALLY_ADDED -> handle.c(selectedStreet, "street_manually_added")
                        }
                    }
                }
                navController.popBackStack()
            }
            2 -> {
                val composer = first as Composer
                // Only the composer is used here; the second argument is ignored.
                val flags = ChangedFlags.update(1)
                NavigationContent.draw(navController, composer, flags)
            }
            3 -> {
                val composer = first as Composer
                val changed = second as Int
                // For example, changed = 2 gives (2 and 3) == 2, so shouldRun is false and skipBit
                // is 0, and the composer may skip. With changed = 0, the body must run.
                val shouldRun = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    // Only the content lambda, which wraps navController, is supplied; every other
                    // slot is left at null or zero.
                    ScreenScaffold.show(
                        null, null, null, null, null, 0, 0L, 0L, null,
                        ComposableLambdaFactory.create(2068644862, NavControllerContent(navController, 17), composerImpl),
                        composerImpl, 805306368, 511,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = first as Composer
                val flags = ChangedFlags.update(1)
                NavigationOverlay.draw(navController, composer, flags)
            }
            5 -> {
                val stationId = first as String
                // The extra may be null; it is passed on unchanged.
                val extra = second as PointOfInterestExtra?
                navController.navigate(ChargingFlowNavRoute.PointOfInterest(stationId, extra))
            }
            else -> {
                // Catches every unlisted id, including negative ones.
                val selectedStreet = first as String
                val state = second as ItemSource
                val entry = navController.previousBackStackEntry
                if (entry != null) {
                    val handle = entry.savedStateHandle
                    if (handle != null) {
                        when (state) {
                            ItemSource.SELECTED_FROM_API -> handle.c(selectedStreet, "street_selected_from_api")
                            ItemSource.MANUALLY_ADDED -> handle.c(selectedStreet, "street_manually_added")
                        }
                    }
                }
                navController.popBackStack()
            }
        }
        return Unit
    }
}
