/*
 * Runs one of 29 callbacks chosen by switchId against receiver. Each call casts receiver to the
 * type its branch expects, so a receiver of the wrong type throws ClassCastException. Branches
 * start a coroutine in a viewModelScope or lifecycleScope, call a navigation or UI method
 * directly, pass an event object to a bus, or validate a SEPA form. Most branches return Unit.
 * Branch 7 returns currentValue(), branch 17 returns true and branch 19 returns a list. Any id
 * outside 0 to 28 falls to the else branch.
 */
package app.ui.dispatch

import app.accessmanagement.AccessManagementUtils
import address.AddressDataLaunchLambda
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import zendavo.ui.ZendaVoAndAutoChargeFragment
import zendavo.ui.ScreenOpened
import app.collector.ViewModelSuspendLambda
import checkout.EnterSepa
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.sellator.bottomsheet.MapBottomSheetScaffoldViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.entersepa.EnterSepaViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview.DatabankOverviewViewModel
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.OrderFlowAddressDataViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.entersepa.OrderFlowEnterSepaViewModel
import com.bravara.lib.mobile_ui.views.HinterView
import com.bravara.lib.mobile_ui.views.documents.DocumentsViewActivity
import app.databank.DatabankOverviewLoader
import hilt.EditProfileNameFragment
import items.ItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.torsavik.events.OnDismiss
import mapevents.OnPrimaryAction
import app.torsavik.events.OnRetry
import mapevents.OnSecondaryAction
import app.torsavik.events.ShowRecommendation
import app.evvevia.compose.MapBottomSheetScaffoldState
import onboarding.OnboardingLaunchLambda
import orderflow.OrderFlowSepaLambda
import profile.NavigateToContractsEvent
import profile.NavigateToLogoutEvent
import profile.ProfileDataLoader
import app.reference.SearchFragment
import app.reference.SearchViewModel
import app.ui.OverlayVisibility
import submit.SepaSubmitLambda
import app.tariff3.TariffDetailsLaunchBlock
import usecase.UseCaseResults

/**
 * Bound function reference whose target callback on [receiver] is selected by [switchId].
 */
class ActionFunctionReference(private val switchId: Int, private val receiver: Any) : () -> Any? {
    /**
     * The casts to function types and to MutableStateFlow of a generic type are unchecked, so this
     * suppression keeps those casts from raising warnings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (switchId) {
        // launch returns at once; the coroutine then calls EnterSepaSendLambda with 2, which sends
        // EnterSepaActionEvent to the view model's eventChannel.
        0 -> (receiver as EnterSepaViewModel).let { case ->
            case.viewModelScope.launch { EnterSepaSendLambda(case, 2) }
            // The Job from launch is dropped so that this branch returns Unit, like most of the
            // others.
            Unit
        }
        1 -> {
            (receiver as AccessManagementUtils).handleClick()
            Unit
        }
        2 -> (receiver as OrderFlowAddressDataViewModel).let { case ->
            case.viewModelScope.launch(block = AddressDataLaunchLambda(case, null, 6) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        3 -> (receiver as TariffDetailsViewModel).let { case ->
            case.viewModelScope.launch(block = TariffDetailsLaunchBlock(case, null, 1) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        4 -> (receiver as OnboardingActivity).let { case ->
            case.lifecycleScope.launch(block = OnboardingLaunchLambda(case, null, 16) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        5 -> {
            (receiver as OnboardingActivity).navigateToMain()
            Unit
        }
        6 -> {
            (receiver as DocumentsViewActivity).onBackPressed()
            Unit
        }
        // Unlike most branches, this one hands the result of currentValue() back to the caller.
        7 -> (receiver as ItemState).currentValue()
        // Checks run in a fixed order: IBAN length, IBAN validity, empty account holder, then the
        // checkbox. The first check that fails writes only its own error and ends the branch. For
        // example, an IBAN of valid length that fails isValidIban sets ibanError and leaves the
        // bank and SEPA states untouched. Submission starts only when every check passes.
        8 -> (receiver as OrderFlowEnterSepaViewModel).let {
            val iMutableBankState = it.mutableBankState
            val resourceProvider = it.resourceProvider
            val iMutableSepaState = it.mutableSepaState
            it.validate()
            // isValid is computed before the length check, so isValidIban runs even on input that
            // the length check will reject.
            val isValid: Boolean = it.isValidIban(it.mutableFormState.value.ibanInput)
            if (!it.isLengthValid(it.mutableFormState.value.ibanInput)) {
                it.mutableFormState.update { state ->
                    state.copy(ibanError = resourceProvider.getString(R.string.validation_rule_invalid_sepa))
                }
            } else if (!isValid) {
                it.mutableFormState.update { state ->
                    state.copy(ibanError = resourceProvider.getString(R.string.validation_rule_invalid_sepa))
                }
            } else if (it.bankState.value.accountHolderInput.length == 0) {
                // This check is reached only when the IBAN passed both checks. An empty holder
                // name writes accountHolderError, and the checkbox is then not examined.
                iMutableBankState.update { state -> state.copy(accountHolderError = "") }
            } else if (!iMutableSepaState.value.checkboxState) {
                // An unchecked box sets checkboxError to true and does not submit.
                iMutableSepaState.update { state -> state.copy(checkboxError = true) }
            } else {
                it.validate()
                // The event is built from the current IBAN input, holder input and checkbox values
                // after the second validate call.
                val eventState = EnterSepa(
                    it.mutableFormState.value.ibanInput,
                    iMutableBankState.value.accountHolderInput,
                    iMutableSepaState.value.checkboxState
                )
                // Loading is switched on before the coroutine is launched, so it is already set
                // when SepaSubmitLambda starts running.
                it.setLoading(true)
                it.viewModelScope.launch(block = SepaSubmitLambda(it, eventState, null, 25) as suspend CoroutineScope.() -> Unit)
            }
            Unit
        }
        9 -> (receiver as OrderFlowEnterSepaViewModel).let { case ->
            case.viewModelScope.launch(block = OrderFlowSepaLambda(case, null, 19) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        10 -> (receiver as EditProfileNameFragment).let { case ->
            case.hideKeyboard(case.binding.inputField)
            case.activity?.onBackPressed()
            Unit
        }
        11 -> (receiver as EditProfileNameFragment).let { case ->
            val activity = case.activity
            // The hint is shown only when the host is an AccessManagementActivity. Hiding the
            // keyboard and going back happen in either case.
            val accessManagementActivity: AccessManagementActivity? = if (activity is AccessManagementActivity) activity else null
            if (accessManagementActivity != null) {
                val hint = HinterView.HintType.HINT
                val string2: String = case.getString(R.string.profile_edit_profile_name_notification_success_title)
                accessManagementActivity.showHint(hint, string2, null)
            }
            case.hideKeyboard(case.binding.inputField)
            case.activity?.onBackPressed()
            Unit
        }
        12 -> (receiver as EditProfileNameFragment).let { case ->
            val activity2 = case.activity
            val accessManagementActivity2: AccessManagementActivity? = if (activity2 is AccessManagementActivity) activity2 else null
            if (accessManagementActivity2 != null) {
                // This branch shows an error hint and does not navigate, so the user stays on the
                // edit screen.
                accessManagementActivity2.showHint(HinterView.HintType.ERROR, case.getString(R.string.error_network_no_connection_message), null)
            }
            Unit
        }
        13 -> (receiver as ProfileViewModel).let { case ->
            case.viewModelScope.launch(block = ProfileDataLoader(case, null, 5) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        14 -> {
            (receiver as ProfileViewModel).onEvent(NavigateToContractsEvent)
            Unit
        }
        15 -> {
            (receiver as ProfileViewModel).onEvent(NavigateToLogoutEvent)
            Unit
        }
        16 -> (receiver as DatabankOverviewViewModel).let { case ->
            case.viewModelScope.launch(block = DatabankOverviewLoader(case, null, 4) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        17 -> {
            (receiver as SearchFragment).performSearch()
            // This branch returns true rather than Unit.
            true
        }
        18 -> (receiver as SearchFragment).let { case ->
            case.binding.searchInput.setText(case.getString(R.string.empty))
            Unit
        }
        19 -> (receiver as SearchViewModel).let { case ->
            when (UseCaseResults.resultOf(case.searchHistoryStateUseCase).data == true) {
                true -> case.searchHistoryUseCase.load()
                false -> emptyList<Any>()
            }
        }
        20 -> {
            (receiver as () -> Any?).invoke()
            Unit
        }
        21 -> {
            (receiver as () -> Any?).invoke()
            Unit
        }
        22 -> (receiver as MapBottomSheetScaffoldViewModel).let { case ->
            val registry = case.overlayTileRegistry
            (registry.state as MutableStateFlow<MapBottomSheetScaffoldState>).update { it.copy(false) }
            // This runs after the registry's state has been replaced by a copy built with false as
            // its first argument. It then passes ShowRecommendation to l on the recommendation
            // mode's events.
            case.mapEventHub.recommendationMode.events.l(ShowRecommendation)
            Unit
        }
        23 -> (receiver as MapBottomSheetScaffoldViewModel).let { case ->
            case.mapScaffoldMode.b(OverlayVisibility.Expanded)
            case.chargingLocationEventBus.events.l(OnRetry)
            Unit
        }
        24 -> {
            (receiver as MapBottomSheetScaffoldViewModel).chargingLocationEventBus.events.l(OnDismiss)
            Unit
        }
        25 -> {
            (receiver as MapBottomSheetScaffoldViewModel).chargingLocationEventBus.events.l(OnPrimaryAction)
            Unit
        }
        26 -> {
            (receiver as MapBottomSheetScaffoldViewModel).chargingLocationEventBus.events.l(OnSecondaryAction)
            Unit
        }
        27 -> (receiver as ZendaVoAndAutoChargeFragment).let { case ->
            val activity3 = case.activity
            // When the host is an AccessManagementActivity, this branch presses back on that
            // activity; otherwise it calls Z on the parent fragment manager.
            if (activity3 is AccessManagementActivity) case.requireActivity().onBackPressed() else case.parentFragmentManager.Z()
            Unit
        }
        28 -> {
            (receiver as ZendaVoAndAutoChargeViewModel).onEvent(ScreenOpened())
            Unit
        }
        else -> (receiver as ZendaVoAndAutoChargeViewModel).let { case ->
            case.viewModelScope.launch(block = ViewModelSuspendLambda(case, null, 0) as suspend CoroutineScope.() -> Unit)
            Unit
        }
    }
}
