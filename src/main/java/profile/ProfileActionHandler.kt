/*
 * Turns values from the profile screen into actions on ProfileFragment. The variant decides how
 * the untyped value is read: 0 as a banner action, 1 as an operator list state, and any other
 * value as a tariff name. Each branch casts without checking, so a value of the wrong type throws
 * ClassCastException.
 */
package profile

import app.accessmanagement.AccessManagementUtils
import app.banner.DeleteProfileBannerAction
import app.banner.DismissProfileBannerAction
import app.banner.HasOutstandingAmountBannerAction
import app.banner.BannerAction
import app.banner.OpenPaymentBannerAction
import app.session2.ThemeStore
import app.ui6.HinterUiModel
import app.payment6.PaymentFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterView
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import usecase.OperatorListState
import usecase.ShowPointsOfInterestAction

class ProfileActionHandler(
    @JvmField val fragment: ProfileFragment,
    @JvmField val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            // Dismissing and deleting the banner both dispatch ProfileDeleted; an outstanding
            // amount forwards its reminder, and opening payment navigates to a new
            // PaymentFragment.
            0 -> when (val action = value as BannerAction) {
                is DismissProfileBannerAction -> fragment.viewModel.dispatchEvent(ProfileDeleted.INSTANCE)
                is DeleteProfileBannerAction -> fragment.viewModel.dispatchEvent(ProfileDeleted.INSTANCE)
                is HasOutstandingAmountBannerAction -> fragment.viewModel.dispatchEvent(
                    PaymentReminderEvent(
                        paymentReminder = action.paymentReminder
                    )
                )
                is OpenPaymentBannerAction -> ProfileFragment.navigateHorizontal(fragment, PaymentFragment())
            }
            // Reacts only to ShowPointsOfInterestAction, and only when the fragment's arguments
            // have ContractTermination set to true.
            1 -> if (value as OperatorListState is ShowPointsOfInterestAction) {
                val arguments = fragment.arguments
                if (arguments != null && arguments.getBoolean("ContractTermination", false)) {
                    val manager = AccessManagementUtils.findAccessManagementActivity(fragment)
                    manager?.showHint(
                        type = HinterView.HintType.HINT,
                        message = fragment.getString(R.string.profile_overview_contract_termination_hinter_success_message),
                        callback = null
                    )
                    // Removing the flag makes the success hint appear once rather than on every
                    // later state of this kind.
                    fragment.arguments?.remove("ContractTermination")
                }
            }
            else -> {
                val tariffName = value as String
                val manager = AccessManagementUtils.findAccessManagementActivity(fragment)
                manager?.showHint(
                    type = HinterView.HintType.HINT,
                    message = fragment.getString(R.string.order_flow_order_success_banner, tariffName),
                    callback = null
                )
                val model = fragment.viewModel
                // Runs in the view model's scope, so the reload continues after this call returns.
                model.viewModelScope.launch { model.loadProfileTariff(showTariffBanner = true) }
            }
        }
    }
}
