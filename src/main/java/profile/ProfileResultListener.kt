/*
 * Receives fragment results for ProfileFragment: variant 0 handles a tariff change, and any other
 * value handles a car action message. The requestKey is never read, so the key each listener is
 * registered under decides which results reach it.
 */
package profile

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.access.AccessManagementFragment
import app.accessmanagement.AccessManagementUtils
import app.session2.ThemeStore
import app.ui6.HinterUiModel
import com.bravara.lib.mobile_ui.views.HinterView
import kotlinx.coroutines.launch

class ProfileResultListener(
    @JvmField val fragment: ProfileFragment,
    @JvmField val variant: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (variant) {
            // Only the presence of a changed tariff name matters here; its value is not used, and
            // the tariff is reloaded with the banner shown.
            0 -> if (bundle.getString("tariff_changed_tariff_name") != null) {
                val model = fragment.viewModel
                model.viewModelScope.launch { model.loadProfileTariff(showTariffBanner = true) }
            }
            else -> {
                val message = bundle.getString("payload_car_action_message")
                // Without a message nothing happens: no hint is shown and the back stack is not
                // popped.
                if (message != null) {
                    val manager = AccessManagementUtils.findAccessManagementActivity(fragment)
                    manager?.showHint(
                        type = HinterView.HintType.HINT,
                        message = message,
                        callback = null
                    )
                    // The car selector (the entry named after AccessManagementFragment) closes too.
                    fragment
                        .parentFragmentManager
                        .popBackStack(AccessManagementFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
    }
}
