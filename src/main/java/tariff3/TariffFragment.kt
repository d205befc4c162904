/*
 * Hosts the order flow compose screen in a Hilt fragment. Launch options are read from the
 * fragment arguments, one-shot ones are removed, and the injected components are handed to
 * ComposeScreens.OrderFlowHost. A tariff change is reported either as a success banner or as a
 * fragment result to the parent, depending on the shared holder's current destination.
 */
package tariff3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.accessmanagement.AccessManagementUtils
import app.charging3.ChargingState
import androidx.core.os.bundleOf
import app.compose.ComposeScreens
import app.core.MixedComponent
import app.coroutines4.NoticeEvents
import app.events3.EventBus
import app.holder.MultiTypeHolder
import app.navigation.RequirementsActivityKt
import app.ui.binding.ComposeBackgroundBinding2
import com.bravara.ev.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tariff4.NavigationEventPopUp
import tariff4.SupportNumberProvider

@AndroidEntryPoint
class TariffFragment : HiltFragment(), RequirementsActivityKt, AccessManagementUtils {
    @Inject
    lateinit var lifecycleOwnerNavigator: MixedComponent

    @Inject
    lateinit var drawerController: EventBus

    @Inject
    lateinit var hinterEventQueue: NoticeEvents

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments mean not in order flow context and opened from the drawer.
        val isInOrderFlowContext =
            arguments?.getBoolean("arg_is_in_order_flow_context", false)
                ?: false
        val isFromDrawer =
            arguments?.getBoolean("arg_is_from_drawer", true) ?: true
        val pendingTariffName = arguments?.getString("id")
        // Only a string equal to "true", ignoring case, gives true; a missing value gives false.
        val openDetail = arguments?.getString("open_detail").toBoolean()
        // With id and open_detail removed, a later onViewCreated on this fragment reads null and
        // false, so the detail is not reopened.
        arguments?.remove("id")
        arguments?.remove("open_detail")
        // A null binding means no content is set at all.
        val hostView: ComposeBackgroundBinding2? = binding as ComposeBackgroundBinding2?
        hostView?.composeView?.setContent {
            ComposeScreens.OrderFlowHost(
                context = activity as FragmentActivity,
                lifecycleOwner = lifecycleOwnerNavigator,
                drawerController = drawerController,
                hinterEventQueue = hinterEventQueue,
                isFromDrawer = isFromDrawer,
                tariffManagementContext = if (isInOrderFlowContext) {
                    // Order flow context uses NavigationEventPopUp(false); any other case uses
                    // SupportNumberProvider.
                    NavigationEventPopUp(false)
                } else {
                    SupportNumberProvider
                },
                tariffId = pendingTariffName,
                openDetail = openDetail,
                fragment = this,
                onNavController = { navController -> this.navController = navController },
                onTariffChanged = { tariffName ->
                    // Lazily creates the shared holder before reading the current state
                    if (MultiTypeHolder.instance == null) {
                        MultiTypeHolder.instance = MultiTypeHolder(17)
                    }
                    val currentState = MultiTypeHolder.instance!!.destination
                    if (currentState == ChargingState.TARIFF_DETAILS) {
                        val successMessage =
                            getString(R.string.order_flow_order_success_banner, tariffName)
                        hinterEventQueue.publishSuccess(successMessage)
                    } else {
                        // Otherwise the parent must listen for "tariff_changed" and read the name
                        // under "tariff_changed_tariff_name".
                        parentFragmentManager.setFragmentResult("tariff_changed", bundleOf("tariff_changed_tariff_name" to tariffName))
                    }
                }
            )
        }
    }
}
