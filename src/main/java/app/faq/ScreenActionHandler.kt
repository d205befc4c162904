/*
 * Dispatches one integer action code to a screen action on a receiver whose type depends on that
 * code. The receiver and code are fixed at construction, and each call to invoke casts the
 * receiver to the type its branch expects. Most view model branches start a suspend call in
 * viewModelScope, so invoke returns before that work finishes. Every branch returns Unit except
 * code 7, which returns true; any code outside 0 to 25 treats the receiver as a
 * FeedbackAnswerFragment.
 */
package app.faq

import android.app.Activity
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import app.base.ResultFinishingActivity
import app.common.getStringResource
import app.common.isNotNullOrBlank
import app.dialog.ActionDialogFragment
import app.feedback2.FeedbackAnswerFragment
import app.fragment.TransitionType
import app.navigation.asRequirementsActivity
import app.permissions.fragments.PermissionsFragment
import app.requirements.RequirementsComponent
import tariff3.TariffFragment
import app.text.StringUtils
import app.utils.ViewUtils
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel
import com.bravara.lib.mobile_ui.auth.components.chargingcards.voucher.ZendaVoVoucherViewModel
import com.bravara.lib.mobile_ui.faq.FaqActivity
import com.bravara.lib.mobile_ui.faq.FaqViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.StreetSelectionViewModel
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import com.bravara.lib.mobile_ui.feedback.details.FeedbackDetailsActivity
import com.bravara.lib.mobile_ui.onboarding.termsofuse.TermsOfUseViewModel
import com.bravara.lib.mobile_ui.views.HinterView
import java.util.regex.Pattern
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A receiver whose type does not match its action code throws ClassCastException on the cast, not
 * at construction.
 */
class ScreenActionHandler(
    private val receiver: Any,
    private val action: Int
) : () -> Any {
    /**
     * The return type is Any, so callers cannot tell from the type alone which branch returned
     * true and which returned Unit.
     */
    override fun invoke(): Any {
        when (action) {
            0 -> (receiver as FaqActivity).finish()
            // The call runs inside a coroutine on the view model's scope, so it is cancelled along
            // with that scope.
            1 -> (receiver as FaqViewModel).run { viewModelScope.launch { onBackClicked() } }
            2 -> (receiver as FaqViewModel)
                .run { viewModelScope.launch { showSuccessHint() } }
            3 -> (receiver as FaqViewModel)
                .run { viewModelScope.launch { onContactTappedEvent() } }
            4 -> (receiver as VoucherOverviewViewModel)
                .run { viewModelScope.launch { triggerNetworkCall() } }
            5 -> (receiver as VoucherOverviewViewModel)
                .run { viewModelScope.launch { triggerNetworkCall() } }
            6 -> (receiver as TermsOfUseViewModel)
                .run { viewModelScope.launch { retryLoadingTermsOfUse() } }
            // Finishes with RESULT_CANCELED only when the component resolves to a requirements
            // activity; if it does not, nothing finishes, but true is still returned.
            7 -> {
                (receiver as RequirementsComponent).asRequirementsActivity()?.let {
                    ResultFinishingActivity.finishWithResult(
                        it,
                        Activity.RESULT_CANCELED
                    )
                }
                return true
            }
            // Navigation happens only when both the requirements activity and its fragment
            // navigator are non-null; otherwise this branch does nothing.
            8 ->
                (receiver as RequirementsComponent).asRequirementsActivity()?.let {
                    it.fragmentNavigator?.let { navigator ->
                        val fragment = TariffFragment()
                        // Both flags are set to false before the fragment is handed to the
                        // navigator.
                        fragment.arguments = ViewUtils.bundleOf(
                            Pair("arg_is_from_drawer", false),
                            Pair(
                                "arg_is_in_order_flow_context",
                                false
                            )
                        )
                        navigator.navigateTo(
                            fragment = fragment,
                            transitionType = TransitionType.SLIDE_HORIZONTAL
                        )
                    }
                }
            // Codes 9 and 21 make the same call, and codes 10 and 22 both launch loadMoreItems.
            9 -> (receiver as StreetSelectionViewModel).resetSearch()
            10 -> (receiver as StreetSelectionViewModel)
                .run { viewModelScope.launch { loadMoreItems() } }
            // Four codes share this branch and all end access management in the same way.
            11, 12, 13, 14 -> (receiver as PermissionsFragment).finishAccessManagement()
            15 -> {
                // Compose keeps the focus states of its own nodes up to date; what is left here is
                // dropping the focus once no node of the screen holds it.
                (receiver as FocusManager).clearFocus()
            }
            16 -> (receiver as ActionDialogFragment).dismissAllowingStateLoss()
            17 -> (receiver as FeedbackActivity).onBackPressed()
            18 -> (receiver as ZalriRelViewModel)
                .run { viewModelScope.launch { emitOrderCardDialog() } }
            // Clearing orderSettings and resetting the button label go together, so the label is
            // back to the primary order title once no settings remain.
            19 -> (receiver as ZalriRelViewModel).run {
                orderSettings = null
                // update applies the copy as one atomic step on the state flow, so a concurrent
                // change to uiState is not overwritten.
                uiState.update {
                    it.copy(
                        dataState = it.dataState.copy(
                            buttonOrderText = resProvider.getString(
                                R.string.tariffs_and_cards_charging_cards_order_card_primary_button_title
                            )
                        )
                    )
                }
            }

            20 -> (receiver as FeedbackDetailsActivity).onBackPressed()
            21 -> (receiver as StreetSelectionViewModel).resetSearch()
            22 -> (receiver as StreetSelectionViewModel)
                .run { viewModelScope.launch { loadMoreItems() } }
            // Runs three checks in order and stops at the first one that fails, which writes
            // errorText; redemption starts only if none fails.
            23 -> (receiver as ZendaVoVoucherViewModel).run {
                var validationResult = true
                // The pieces returned by chunk are joined with hyphens, so the length compared
                // below counts the hyphens; for example, pieces ABCD and EFGH give ABCD-EFGH,
                // length 9.
                val stringInput =
                    StringUtils.chunk(groupSize, state.value.inputText).joinToString(separator = "-")
                // The message takes quantityStep as its format argument, so it can show the
                // required length.
                if (stringInput.length < quantityStep) {
                    uiState.value =
                        uiState.value.copy(
                            errorText = resProvider.getString(
                                R.string.general_input_error,
                                quantityStep
                            )
                        )
                    validationResult = false
                } else if (isNotNullOrBlank(voucherCode) && !Pattern.compile(
                        voucherCode
                    ).matcher(stringInput).matches()
                ) {
                    // voucherCode is compiled as a regular expression, and matches() requires the
                    // whole hyphenated input to fit it, not just a part of it.
                    uiState.value =
                        uiState.value.copy(
                            errorText = resProvider.getString(R.string.general_input_error)
                        )
                    validationResult = false
                } else if (!isRedeemable && stringInput.length <= 0) {
                    uiState.value =
                        uiState.value.copy(
                            errorText = resProvider.getString(R.string.general_input_error)
                        )
                    validationResult = false
                }
                if (validationResult) {
                    // The same hyphenated string is built again from the current input and is the
                    // value passed to redeemVoucher.
                    StringUtils.chunk(groupSize, state.value.inputText)
                        .joinToString(separator = "-")
                        .let { text ->
                            uiState.value = uiState.value.copy(
                                isLoading = true
                            )
                            // isLoading is set before the launch, so the loading state is already
                            // in uiState when the coroutine starts.
                            viewModelScope.launch { redeemVoucher(text) }
                        }
                }
            }

            24 -> (receiver as AddressDataViewModel).onCloseClicked()
            25 -> (receiver as AddressDataViewModel).run { viewModelScope.launch { saveUserAddress() } }
            else -> {
                val fragment = receiver as FeedbackAnswerFragment
                // The error hint is shown only while the fragment is attached to a
                // FeedbackActivity; otherwise this branch does nothing.
                if (fragment.activity != null && fragment.activity is FeedbackActivity) {
                    val activity = fragment.activity as FeedbackActivity
                    val hinter = activity.binding.hinter
                    // A null context also skips the hint, because the message string cannot be
                    // loaded without it.
                    val context = fragment.context
                    if (context != null) {
                        hinter.show(
                            HinterView.HintType.ERROR,
                            getStringResource(R.string.error_network_no_connection_message, context),
                            0,
                            HinterView.DisplayMode.IMMEDIATE,
                            2500,
                            null
                        )
                    }
                }
            }
        }
        // Branch results are discarded here, so apart from code 7 every call yields Unit.
        return Unit
    }
}
