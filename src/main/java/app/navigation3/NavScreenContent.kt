/*
 * Composes the screen for one navigation destination, picked by screenKind, and passes onBack to
 * each screen. Kinds 1 and 2 first decode their typed route from the back stack entry's arguments.
 * Any other kind falls through to the order-flow user data screen.
 */
package app.navigation3

import app.chargemap.filter.RejectOrderSection
import app.compose.decodeNavArgs
import app.compose.lambda.ComposeFunction4
import app.coroutines2.Composer
import app.dispatch3.NavBackStackEntry
import app.navigation.animation.AnimatedScope
import app.order.ui.InfoScreenTopBar
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarDetailsInfoRoute
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavRoute
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavigationScreen
import profile.orderFlowUserDataScreen

class NavScreenContent(
    val screenKind: Int,
    val onBack: () -> Unit,
) : ComposeFunction4 {
    override fun invoke(animatedScope: AnimatedScope, backStackEntry: NavBackStackEntry, composer: Composer, flags: Int) {
        when (screenKind) {
            0 -> RejectOrderSection(onBack, composer, 0, 0)
            // The entry must hold a Recommendation route, since the decoded value is cast to it.
            1 -> RecommendationNavigationScreen(
                decodeNavArgs(backStackEntry, RecommendationNavRoute.Recommendation::class) as RecommendationNavRoute.Recommendation,
                onBack,
                composer,
                0,
                0,
            )
            2 -> {
                val releaseInformation = (decodeNavArgs(backStackEntry, CarDetailsInfoRoute::class) as CarDetailsInfoRoute).chargingCableReleaseInformation
                // A missing cable release text becomes an empty string, so the top bar always gets
                // text.
                InfoScreenTopBar(releaseInformation ?: "", onBack, composer, 0)
            }
            else -> orderFlowUserDataScreen(null, onBack, composer, 0)
        }
    }
}
