package app.invoice.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.navigation4.ScaleTransitions
import app.navigation4.SlideTransitions
import app.navigator.AppNavigator
import com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowComposable
import kotlin.reflect.KClass

/**
 * Builder for [InvoicesNavRoute] navigation graph
 *
 * @param isModal whether the screens are shown modally
 * @param onDownloadClick callback for a download click
 * @param navController navigation controller
 * @param startDestination start destination of the invoices graph
 * @param onNavigateUp callback for navigation back
 */
class InvoiceNavGraphBuilder(
    private val isModal: Boolean,
    private val onDownloadClick: (postpaid: String?, prepaid: String?) -> Unit,
    private val navController: AppNavigator,
    private val startDestination: KClass<*>,
    private val onNavigateUp: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // startDestination is both the nested graph's start and the route that each close action
        // compares against. Close therefore leaves the flow only from the screen the graph opened
        // on.
        val onOverviewClose = RouteMatchAction(
            navController,
            startDestination,
            onNavigateUp,
            0
        )
        // Back on the overview always calls showBannerImmediate and never onNavigateUp, even when
        // the overview is the start screen.
        val onBackClick: () -> Unit = { navController.showBannerImmediate() }
        // The overview slides in. The transactions and invoices screens scale.
        builder.composable<InvoicesNavRoute.InvoiceOverviewRoute>(
            enterTransition = SlideTransitions::enterTransition,
            exitTransition = SlideTransitions::exitTransition,
            popEnterTransition = SlideTransitions::popEnterTransition,
            popExitTransition = SlideTransitions::popExitTransition,
        ) {
            // The same onDownloadClick that InvoicesScreen gets is handed over here as
            // onRouteChanged.
            OrderFlowComposable(
                isModal = isModal,
                onBackClick = onBackClick,
                onCloseClick = onOverviewClose,
                onRouteChanged = onDownloadClick,
            )
        }
        // Index 1 must stay paired with TransactionsRoute. With a different index, this close
        // would compare startDestination against another route.
        val onTransactionsClose = RouteMatchAction(
            navController,
            startDestination,
            onNavigateUp,
            1
        )
        builder.composable<InvoicesNavRoute.TransactionsRoute>(
            enterTransition = ScaleTransitions::enterTransition,
            exitTransition = ScaleTransitions::exitTransition,
            popEnterTransition = ScaleTransitions::popEnterTransition,
            popExitTransition = ScaleTransitions::popExitTransition,
        ) {
            TransactionsScreen(
                onCloseClick = onTransactionsClose,
            )
        }
        // Index 2 falls into RouteMatchAction's default branch, which checks InvoicesRoute.
        val onInvoicesClose = RouteMatchAction(
            navController,
            startDestination,
            onNavigateUp,
            2
        )
        builder.composable<InvoicesNavRoute.InvoicesRoute>(
            enterTransition = ScaleTransitions::enterTransition,
            exitTransition = ScaleTransitions::exitTransition,
            popEnterTransition = ScaleTransitions::popEnterTransition,
            popExitTransition = ScaleTransitions::popExitTransition,
        ) {
            InvoicesScreen(
                onDownloadClick = onDownloadClick,
                onCloseClick = onInvoicesClose,
            )
        }
    }
}

/**
 * Extension function for Invoices registration in parent navigation graph
 * @param startDestination start destination of the invoices graph
 * @param isModal whether the screens are shown modally
 * @param onDownloadClick callback for a download click
 * @param navController navigation controller
 * @param onNavigateUp callback for navigation back
 */
fun NavGraphBuilder.invoicesGraphBuilder(
    startDestination: KClass<*>,
    isModal: Boolean,
    onDownloadClick: (postpaid: String?, prepaid: String?) -> Unit,
    navController: AppNavigator,
    onNavigateUp: () -> Unit,
) = navigation<InvoicesNavRoute.InvoiceModuleRoute>(
    startDestination = startDestination,
    builder = InvoiceNavGraphBuilder(isModal, onDownloadClick, navController, startDestination, onNavigateUp),
)
