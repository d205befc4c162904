/*
 * Hosts the payment and user-data screens in a Compose view. onCreateView builds a ComposeView
 * whose composition is disposed with the view lifecycle. It picks the navigation start destination
 * from a fragment argument and passes three PaymentNavigation callbacks, with indices 0, 1 and 2,
 * into AddDataNavHost. Hint events from the injected queue feed a snackbar state shared with
 * ChargingStationMap.
 */
package app.payment6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.accessmanagement.AccessManagementUtils
import app.charging6.ChargingStationMap
import app.charging6.ObserveHinterEvents
import app.coroutines4.NoticeEvents
import app.feedback.send.HiltBaseFragment
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.model.PriceSerializers
import androidx.navigation.compose.rememberNavController
import app.screens.SerializerHolder
import app.summary.SummaryRoute
import app.theme.ProvideAppTheme
import androidx.compose.material3.SnackbarHostState
import app.ui.screens2.AddDataNavHost
import javax.inject.Inject
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment

/**
 * Fragment which handles the payment screens.
 */
class PaymentFragment : HiltBaseFragment(3), AccessManagementUtils {

    /**
     * Must be injected before onCreateView's composition runs, since the content reads it
     * directly.
     */
    @Inject
    lateinit var hinterEventQueue: NoticeEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposal follows the view lifecycle rather than the fragment's, so the composition is
        // released when the view is destroyed, even if the fragment stays on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            ProvideAppTheme {
                Box(Modifier.fillMaxSize()) {
                    // The controller survives recomposition and keys the three remembered
                    // callbacks below, so they are rebuilt only when it or the fragment changes.
                    val navController = rememberNavController()
                    AddDataNavHost(
                        navController,
                        when (arguments?.getString("args_payment_and_user_data_start_destination")) {
                            SummaryRoute::class.qualifiedName -> SummaryRoute()
                            SerializerHolder::class.qualifiedName -> SerializerHolder.INSTANCE
                            else -> PriceSerializers.INSTANCE
                        },
                        arguments?.getBoolean("args_payment_data_is_coming_from_finder") ?: false,
                        arguments?.getBoolean("args_is_coming_from_requirements") ?: false,
                        remember(this@PaymentFragment, navController) {
                            // Index 0 clears the payment requirement when it runs.
                            PaymentNavigation(
                                this@PaymentFragment,
                                navController,
                                0
                            )
                        },
                        remember(this@PaymentFragment, navController) {
                            // Index 1 clears the user-info requirement when it runs.
                            PaymentNavigation(
                                this@PaymentFragment,
                                navController,
                                1
                            )
                        },
                        remember(navController, this@PaymentFragment) {
                            // The secondary constructor fixes index 2, the back branch.
                            PaymentNavigation(
                                navController,
                                this@PaymentFragment
                            )
                        }
                    )

                    // Remembered so the snackbar state survives recomposition while
                    // ObserveHinterEvents feeds it.
                    val hinterState = remember { SnackbarHostState() }
                    ObserveHinterEvents(hinterState, hinterEventQueue, LocalLifecycleOwner.current)

                    // Drawn after the nav host inside the Box, so it sits on top of it, spanning
                    // the full width along the top edge.
                    ChargingStationMap(Modifier.align(Alignment.TopCenter).fillMaxWidth(1.0F), hinterState)
                }
            }
        }
    }
}
