/*
 * Maps an integer id to the screen content for one destination. invoke casts its third argument to
 * the composer, fetches or rebuilds the callbacks that screen needs, and calls the matching show
 * function. Each callback is read with composer.L() and replaced through composer.j0() only when a
 * check on navController (and, where used, onDone or the route args) is true or the read value is
 * identical to m_2.a. NavGraphLambda creates instances with ids 0 and 7. Branch 6 in turn creates
 * a NavGraphLambda with id 1 as its voucher handler.
 */
package app.nav.graph

import actions.ActionDispatcher
import backactions.NavControllerAction
import backscreen.BackNavigationScreen
import closescreen.CloseableScreen
import com.bumptech.glide.d_2
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavCallback
import app.coroutines2.m_2
import app.coroutines2.s_2
import app.dispatch3.b0_2
import app.dispatch3.k_2
import dataservices.DataServicesScreen
import navactions.NavArgsAction
import navcallback.NavigationCallback
import recommendation.RecommendationScreen
import routescreen.NavigationActionsScreen
import address.search.SearchResultComponents
import voucherredeem.VoucherRedeemScreen

/**
 * Shared composable route body: [id] picks the screen shown for a destination. Callbacks are
 * remembered on the composer and rebuilt only when the navigation controller or [onDone] change.
 */
@Suppress("UNCHECKED_CAST")
class NavComposableLambda(
    private val navController: b0_2,
    private val onDone: () -> Unit,
    private val id: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Secondary constructor with swapped parameter order; it always selects id 4, the
     * BackNavigationScreen branch whose back callback is navController::popBackStack.
     */
    constructor(onDone: () -> Unit, navController: b0_2) : this(navController, onDone, 4)

    /**
     * Every branch uses p3 as the composer, and only branch 2 uses p2; p1 and p4 are ignored. A p3
     * that is not an s_2 throws ClassCastException, and the result is always Unit whichever branch
     * runs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (id) {
            0 -> {
                val composer = p3 as s_2
                val navController = this.navController
                val changed = composer.h(navController)
                var onNavigate = composer.L()
                // A new OrderFlowNavCallback with code 2 is built and handed to j0 when the
                // navController check is true or L() returned m_2.a; otherwise the value that L()
                // returned is used as is.
                if (changed || onNavigate === m_2.a) {
                    onNavigate = OrderFlowNavCallback(navController, 2)
                    composer.j0(onNavigate)
                }
                RecommendationScreen.show(null, onNavigate as (Any?) -> Unit, onDone, composer, 0)
            }

            1 -> {
                val composer = p3 as s_2
                val navController = this.navController
                val changed = composer.h(navController)
                var onFirst = composer.L()
                val empty = m_2.a
                // Three callbacks are fetched in sequence, each with its own L() and j0() pair.
                // The two OrderFlowNavCallback instances differ only in their code, 3 and 4.
                if (changed || onFirst === empty) {
                    onFirst = OrderFlowNavCallback(navController, 3)
                    composer.j0(onFirst)
                }
                val first = onFirst as (Any?) -> Unit
                val changedAgain = composer.h(navController)
                var onSecond = composer.L()
                if (changedAgain || onSecond === empty) {
                    onSecond = OrderFlowNavCallback(navController, 4)
                    composer.j0(onSecond)
                }
                val second = onSecond as (Any?) -> Unit
                val onDone = this.onDone
                // `or` evaluates both sides, so composer.f(onDone) and composer.h(navController)
                // are both always called; || would skip the second call whenever the first is
                // true.
                val changedDone = composer.f(onDone) or composer.h(navController)
                var onAction = composer.L()
                if (changedDone || onAction === empty) {
                    onAction = ActionDispatcher(onDone, navController, 1)
                    composer.j0(onAction)
                }
                NavigationActionsScreen.show(null, first, second, onAction as () -> Unit, null, composer, 0)
            }

            2 -> {
                val entry = p2 as k_2
                // The value returned for the entry in p2 and SearchResultArgs::class is cast to
                // SearchResultArgs, and any other type throws ClassCastException.
                val args = m1.a_2.P(entry, SearchNavRoute.SearchResultArgs::class) as SearchNavRoute.SearchResultArgs
                val composer = p3 as s_2
                val navController = this.navController
                // args is part of this check because NavArgsAction captures it; without it, a
                // reused onOpen could keep acting on earlier args.
                val changed = composer.h(navController) or composer.f(args)
                var onOpen = composer.L()
                val empty = m_2.a
                if (changed || onOpen === empty) {
                    onOpen = NavArgsAction(22, navController, args)
                    composer.j0(onOpen)
                }
                val open = onOpen as () -> Unit
                val changedAgain = composer.h(navController)
                var onBack = composer.L()
                if (changedAgain || onBack === empty) {
                    onBack = NavControllerAction(navController, 18)
                    composer.j0(onBack)
                }
                val back = onBack as () -> Unit
                val onDone = this.onDone
                val changedDone = composer.f(onDone) or composer.h(navController)
                var onAction = composer.L()
                if (changedDone || onAction === empty) {
                    onAction = ActionDispatcher(onDone, navController, 2)
                    composer.j0(onAction)
                }
                SearchResultComponents.show(null, args, open, back, onAction as () -> Unit, composer, 0)
            }

            3 -> {
                val composer = p3 as s_2
                val navController = this.navController
                val changed = composer.h(navController)
                var onNavigate = composer.L()
                if (changed || onNavigate === m_2.a) {
                    onNavigate = OrderFlowNavCallback(navController, 7)
                    composer.j0(onNavigate)
                }
                d_2.b(null, onNavigate as (Any?) -> Unit, onDone, composer, 0)
            }

            4 -> {
                val composer = p3 as s_2
                val navController = this.navController
                val changed = composer.h(navController)
                var onBack = composer.L()
                if (changed || onBack === m_2.a) {
                    // The bound reference captures the current navController. It is passed to j0
                    // before it is assigned to onBack, so both hold the same lambda.
                    val popBackStack: () -> Unit = navController::popBackStack
                    composer.j0(popBackStack)
                    onBack = popBackStack
                }
                val back = onBack as () -> Unit
                BackNavigationScreen.show(null, null, onDone, back, composer, 0)
            }

            5 -> {
                val composer = p3 as s_2
                val navController = this.navController
                val changed = composer.h(navController)
                var onBack = composer.L()
                if (changed || onBack === m_2.a) {
                    // Same callback as branch 4, but CloseableScreen takes the back callback
                    // before onDone.
                    val popBackStack: () -> Unit = navController::popBackStack
                    composer.j0(popBackStack)
                    onBack = popBackStack
                }
                CloseableScreen.show(null, onBack as () -> Unit, onDone, composer, 0)
            }

            6 -> {
                val composer = p3 as s_2
                val navController = this.navController
                val changed = composer.h(navController)
                var onBack = composer.L()
                val empty = m_2.a
                if (changed || onBack === empty) {
                    onBack = NavigationCallback(navController, 5)
                    composer.j0(onBack)
                }
                val back = onBack as () -> Unit
                val changedAgain = composer.h(navController)
                val onDone = this.onDone
                // changedAgain is computed before onDone is read, and `or` keeps both checks
                // running. Their combined result decides whether the voucher handler is rebuilt.
                val changedDone = changedAgain or composer.f(onDone)
                var onRedeemed = composer.L()
                if (changedDone || onRedeemed === empty) {
                    // The id 1 handler casts what it receives to ZendaVoVoucher, so
                    // VoucherRedeemScreen must call onRedeemed with a ZendaVoVoucher or the cast
                    // throws.
                    onRedeemed = NavGraphLambda(navController, onDone, 1)
                    composer.j0(onRedeemed)
                }
                VoucherRedeemScreen.show(back, onRedeemed as (Any?) -> Unit, composer, 0)
            }

            else -> {
                // Any id outside 0 to 6 lands here, and NavGraphLambda uses 7 for the data
                // services route. For example, id 7 builds NavigationCallback codes 7 and 8 and
                // passes them as the first and second callbacks.
                val composer = p3 as s_2
                val navController = this.navController
                val changed = composer.h(navController)
                var onFirst = composer.L()
                val empty = m_2.a
                if (changed || onFirst === empty) {
                    onFirst = NavigationCallback(navController, 7)
                    composer.j0(onFirst)
                }
                val first = onFirst as () -> Unit
                val changedAgain = composer.h(navController)
                var onSecond = composer.L()
                if (changedAgain || onSecond === empty) {
                    onSecond = NavigationCallback(navController, 8)
                    composer.j0(onSecond)
                }
                // The argument order differs from the other screens: 0 and the composer come
                // first, then the two callbacks, onDone, null and false.
                DataServicesScreen.show(0, composer, first, onSecond as () -> Unit, onDone, null, false)
            }
        }
        return Unit
    }
}
