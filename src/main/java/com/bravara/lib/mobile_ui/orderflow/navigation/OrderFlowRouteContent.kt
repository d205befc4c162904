/*
 * Renders the screen for one navigation destination, chosen by a fixed integer given at
 * construction, as a composable function taking two untyped arguments. invoke casts the first
 * argument to an animation scope and the second to a NavBackStackEntry, and some branches decode
 * typed route arguments from that entry with toRoute before passing its fields to the screen.
 * Navigation callbacks are created inside remember keyed on navController, so each composition
 * reuses the same callback objects until the controller instance changes. Every branch shares the
 * one navController held by the class.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.actions.NavigationLambda
import app.chargemap.filter.drawTopBar
import app.chargingstation.ui.OptInFunctionalServicesHeader
import app.hilt.InvoiceOverviewScreen
import app.navigation.ScreenNavigationLambda
import app.operators.OperatorSupportSection
import app.permissions.PermissionsScreen
import app.profile.AskForProfileCreationScreen
import app.screens.showLoginSheet
import app.support.OperatorSupportModel
import app.ui11.ComposeScreens
import app.ui.chargingstation.ChargingCardsNavigation
import app.ui.helpers.TariffScreen
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingFlowNavRoute
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingNavigationBar
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavRoute
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import com.bravara.lib.mobile_ui.main.navigation.MainNavRoute
import compose.CreditCardEntryScreen
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.AnimatedContentScope

// Screen content of a navigation destination; screenIndex selects which destination is rendered.
internal class OrderFlowRouteContent(private val navController: NavController, private val screenIndex: Int) :
    @Composable (Any, Any) -> Unit {
    /**
     * Because screenIndex is fixed per instance, each instance always takes the same branch on
     * every recomposition.
     */
    @Composable
    override fun invoke(p1: Any, p2: Any) {
        // Indexes 0 through 11 have their own branches, and any other value, including negatives,
        // falls to the else branch.
        when (screenIndex) {
            0 -> {
                // Only this branch and the else branch cast p1 to AnimatedVisibilityScope; every other branch expects
                // AnimatedContentScope.
                val cmpContext = p1 as AnimatedVisibilityScope
                // The unchecked cast throws ClassCastException if the caller passes anything other
                // than a back stack entry.
                val entry = p2 as NavBackStackEntry
                // Both remembered callbacks share the navController key, so they are rebuilt
                // together only when the controller changes.
                AskForProfileCreationScreen(
                    remember(navController) { NavigationLambda(navController, 6) },
                    remember(navController) { NavigationLambda(navController, 7) })
            }

            1 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                // The bound popBackStack reference is remembered, so the top bar receives the same
                // callback object across recompositions.
                drawTopBar(
                    remember(navController) { navController::popBackStack },
                    null
                )
            }

            2 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                // toRoute decodes the entry's stored arguments into
                // RecommendationNavRoute.ChargingFlow, and only its locationId is used here.
                val dest = entry.toRoute<RecommendationNavRoute.ChargingFlow>()
                // onClose is remembered, while the lambda given to onCloseClick is created anew on
                // each composition but always calls the same remembered instance.
                val onClose = remember(navController) { NavigationLambda(navController, 11) }
                ChargingNavigationBar(
                    locationId = dest.locationId,
                    onCloseClick = { onClose() })
            }

            3 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                // This branch matches branch 2 but reads a SearchNavRoute route type, whose
                // location field is named id rather than locationId.
                val dest = entry.toRoute<SearchNavRoute.ChargingLocationDetails>()
                val onClose = remember(navController) { NavigationLambda(navController, 13) }
                ChargingNavigationBar(
                    locationId = dest.id,
                    onCloseClick = { onClose() })
            }

            4 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                InvoiceOverviewScreen(
                    null,
                    remember(navController) { NavigationLambda(navController, 21) })
            }

            5 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                showLoginSheet(
                    remember(navController) { NavigationLambda(navController, 22) })
            }

            6 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                PermissionsScreen(
                    remember(navController) { NavigationLambda(navController, 24) },
                    null
                )
            }

            7 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                // tariffId and openDetail both come from the navigation arguments, so the screen
                // shows whatever tariff the caller navigated with.
                val dest = entry.toRoute<MainNavRoute.Tariff>()
                TariffScreen(
                    dest.tariffId,
                    remember(navController) { NavigationLambda(navController, 23) },
                    dest.openDetail
                )
            }

            8 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                // Unlike most branches, this callback is a ScreenNavigationLambda rather than a
                // NavigationLambda.
                ComposeScreens.TermsOfUseScreen(
                    onContinueClick = remember(navController) { ScreenNavigationLambda(navController, 0) })
            }

            9 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                // The controller itself is handed over instead of callbacks, so the callee drives
                // navigation directly.
                ChargingCardsNavigation(navController)
            }

            10 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                CreditCardEntryScreen(
                    null,
                    remember(navController) { navController::popBackStack })
            }

            11 -> {
                val cmpContext = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val dest = entry.toRoute<ChargingFlowNavRoute.OperatorSupport>()
                // The model takes four route fields in a fixed positional order: operator,
                // hotline, email, then the flag.
                val model = OperatorSupportModel(
                    dest.operator,
                    dest.supportHotLine,
                    dest.supportEmail,
                    dest.isEnbw
                )
                // The back action is a remembered popBackStack reference, and it is passed as the
                // fourth argument after the model.
                OperatorSupportSection(
                    null,
                    null,
                    model,
                    remember(navController) { navController::popBackStack })
            }

            else -> {
                // Like branch 0, this branch expects an AnimatedVisibilityScope rather than an
                // AnimatedContentScope.
                val cmpContext = p1 as AnimatedVisibilityScope
                val entry = p2 as NavBackStackEntry
                OptInFunctionalServicesHeader(
                    null,
                    remember(navController) { ScreenNavigationLambda(navController, 9) })
            }
        }
    }
}
