/*
 * Packs many zero-argument callbacks into one class: each instance is bound at construction to an
 * index and an untyped receiver, and invoke picks the branch for that index, casts the receiver to
 * the type that branch expects, and then navigates, calls a method on it or launches a coroutine
 * in the receiver's own scope. Callers must pair each index with the matching receiver type, as
 * LogoutFragment does by passing index 0 with itself. Indexes without their own branch, including
 * negative ones, fall through to the final navigation branch.
 */
package actions

import app.aldevia.detail.DeleteCarAction
import app.sellator.overlay.OverlayViewModelCoroutine
import app.dispatch3.NavController
import app.finder.FinderCoroutine
import app.ui.CoroutineStateMachine
import app.ui.CoroutineTask
import app.ui.screens.SepaEntryDestination
import app.debug.DebugMenu
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview.DatabankOverviewViewModel
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata.OrderFlowCreditCardDataViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.joincode.JoinCodeViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel
import compose.SerializableHolder
import creditcard.CreditCardCoroutine
import joincode.SubmitJoinCodeCoroutine
import profile.ProfileDataLoader
import profile.ProfileFragment
import tasks.DebugCoroutine
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Runs the action bound to the given receiver, selected by the dispatch index.
class ActionDispatcher(private val dispatchIndex: Int, private val receiver: Any?) : Function0<Unit> {
    /**
     * Each call runs the chosen branch again and nothing is remembered, so invoking the same
     * instance twice launches or navigates twice.
     */
    override fun invoke() {
        // Each branch casts the stored receiver with as, which throws when the receiver is null or
        // of another type; for example, index 3 with a ProfileViewModel receiver fails before any
        // navigation happens.
        when (dispatchIndex) {
            0 -> {
                val receiver = receiver as LogoutFragment
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment's lifecycle is destroyed.
                receiver.lifecycleScope.launch(block = CoroutineStateMachine(receiver, null, 1))
            }
            1 -> {
                val receiver = receiver as NavController
                receiver.navigateBack()
            }

            2 -> {
                val receiver = receiver as PermissionsSettingsViewModel
                // Unlike the other view model branches, this one starts its coroutine on
                // Dispatchers.IO instead of the scope's default main dispatcher; viewModelScope
                // still cancels it when the view model is cleared.
                receiver.viewModelScope.launch(Dispatchers.IO, block = CoroutineTask(receiver, null, 17))
            }
            3 -> {
                val receiver = receiver as NavController
                receiver.navigate(OrderFlowNavRoute.OrderFlowBonicheckFailedRoute)
            }
            4 -> {
                val receiver = receiver as NavController
                receiver.navigate(OrderFlowNavRoute.OrderFlowBonicheckFailedCorporateRoute)
            }
            5 -> {
                val receiver = receiver as NavController
                receiver.navigate(OrderFlowNavRoute.OrderFlowEnterSepaRoute)
            }
            6 -> {
                val receiver = receiver as NavController
                receiver.navigate(OrderFlowNavRoute.OrderFlowSummaryRoute)
            }
            7 -> {
                val receiver = receiver as NavController
                receiver.navigate(OrderFlowNavRoute.OrderFlowSummaryRoute)
            }
            8 -> {
                val receiver = receiver as NavController
                receiver.navigateBack()
            }
            9 -> {
                val receiver = receiver as NavController
                receiver.navigateHome()
            }
            10 -> {
                val receiver = receiver as SellaTorOverlayViewModel
                receiver.viewModelScope.launch(block = OverlayViewModelCoroutine(receiver, null, 6))
            }
            11 -> {
                val receiver = receiver as NavController
                receiver.navigateBack()
            }
            12 -> {
                val receiver = receiver as NavController
                receiver.navigateBack()
            }
            13 -> {
                val receiver = receiver as CarDetailViewModel
                // Passes false as the block's second argument; the block is cancelled with
                // viewModelScope when the view model is cleared.
                receiver.viewModelScope.launch(block = DeleteCarAction(receiver, false, null))
            }
            14 -> {
                val receiver = receiver as FinderViewModel
                receiver.viewModelScope.launch(block = FinderCoroutine(receiver, null, 3))
            }
            15 -> {
                val receiver = receiver as OrderFlowCreditCardDataViewModel
                receiver.viewModelScope.launch(block = CreditCardCoroutine(receiver, null, 2))
            }
            16 -> {
                val receiver = receiver as GardaTraActivity
                // Runs synchronously on whatever thread invokes this action, unlike the branches
                // that launch coroutines.
                receiver.navigateToMain(false)
            }
            17 -> {
                val receiver = receiver as NavController
                receiver.navigateBack()
            }
            18 -> {
                val receiver = receiver as ProfileViewModel
                receiver.viewModelScope.launch(block = ProfileDataLoader(receiver, null, 6))
            }
            19 -> {
                val receiver = receiver as ProfileFragment
                receiver.showRegistrationFlow(false)
            }
            20 -> {
                val receiver = receiver as DatabankOverviewViewModel
                receiver.loadInitialData()
            }
            21 -> {
                val receiver = receiver as DebugMenu
                // The three debug branches check that the receiver is a DebugMenu but launch in
                // GlobalScope, which is tied to no lifecycle, so the coroutine keeps running after
                // the menu is gone; they differ only in the second DebugCoroutine argument.
                GlobalScope.launch(block = DebugCoroutine(2, 2, null))
            }
            22 -> {
                val receiver = receiver as DebugMenu
                GlobalScope.launch(block = DebugCoroutine(2, 3, null))
            }
            23 -> {
                val receiver = receiver as DebugMenu
                GlobalScope.launch(block = DebugCoroutine(2, 4, null))
            }
            24 -> {
                val receiver = receiver as JoinCodeViewModel
                receiver.viewModelScope.launch(block = SubmitJoinCodeCoroutine(receiver, null))
            }
            25 -> {
                val receiver = receiver as NavController
                receiver.navigateBack()
            }
            26 -> {
                val receiver = receiver as NavController
                receiver.navigateBack()
            }
            27 -> {
                val receiver = receiver as NavController
                receiver.navigateBack()
            }
            28 -> {
                val receiver = receiver as NavController
                receiver.navigate(SepaEntryDestination)
            }
            else -> {
                val receiver = receiver as NavController
                // Reached for index 29 and above and for any negative index, so an index outside 0
                // to 28 needs a NavController receiver or the cast throws.
                receiver.navigate(SerializableHolder)
            }
        }
    }
}
