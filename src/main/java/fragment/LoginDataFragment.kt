/*
 * Shows the login data screen and reacts to the results of profile fetches. onViewCreated starts
 * collecting fetchProfilesState through FetchProfilesStateCollector and then calls
 * fetchProfiles(false). onEvent either opens the edit-account dialog, whose buttons are
 * LoginDataClickListener actions 1 and 2, or navigates to LogoutFragment. The dialog references
 * and navigationTriggered are public fields, so the listener can read and reset them.
 */
package fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.accessmanagement.AccessManagementUtils
import app.dialog.ActionDialogFragment
import app.dialog.ButtonStyle
import app.dialog.DialogType
import app.support3.TypedHolder
import app.events.FragmentEvent
import actions.LogoutFragment
import app.fragment.TransitionType
import tracking.ScreenTracker
import app.booking.ProfileActions
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterView
import kotlinx.coroutines.launch

/**
 * Displays login data for profiles
 */
class LoginDataFragment :
    HiltFragment(), AccessManagementUtils {

    /**
     * Kept after the first build, so a repeated event shows the same dialog again; listener action
     * 1 dismisses it and sets it to null.
     */
    @JvmField var editMekAccountDialog: ActionDialogFragment? = null
    /**
     * Dismissed and set to null by listener action 0.
     */
    @JvmField var deletionDialog: ActionDialogFragment? = null

    var hinterView: HinterView? = null
    @JvmField var loginDataForm: ProfileActions? = null

    /** Set by the first navigation this screen starts; later requests are dropped. */
    var navigationTriggered = false

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to the screen is counted again.
        ScreenTracker.trackScreen("profile_login")
    }
    override fun onEvent(event: FragmentEvent) {
        when (event) {
            is TariffUnavailableEvent -> {
                // The dialog is built only when none exists; a later event reuses the existing
                // instance.
                if (editMekAccountDialog == null) {
                    val builder = TypedHolder(DialogType.DECISION)
                    builder.config.title = getString(R.string.login_details_dialog_edit_account_title)
                    builder.setMessage(getString(R.string.login_details_dialog_edit_account_message))
                    builder.addButton(
                        label = getString(R.string.login_details_dialog_edit_account_action_reset_password),
                        style = ButtonStyle.DEFAULT,
                        testId = "login_and_contact.dialog.button.change_password",
                        onClick = LoginDataClickListener(this@LoginDataFragment, 1),
                    )
                    builder.addButton(
                        label = getString(R.string.login_details_dialog_edit_account_action_request_account_deletion),
                        style = ButtonStyle.CAUTION,
                        testId = "login_and_contact.dialog.button.delete_mek_account",
                        onClick = LoginDataClickListener(this@LoginDataFragment, 2),
                    )
                    builder.addCancelButton(getString(R.string.dialog_generic_action_cancel), DismissDialogRunnable(this, 0))
                    editMekAccountDialog = builder.build()
                }
                // Shown with a fixed tag in the child fragment manager.
                editMekAccountDialog?.show(childFragmentManager, "editMekAccountDialog")
            }
            is TariffAvailableEvent -> {
                val loginFragment = LogoutFragment()
                // Only the first navigation request of this fragment is executed.
                if (!navigationTriggered) {
                    accessManagementActivity()?.fragmentNavigator?.navigateTo(
                        loginFragment,
                        TransitionType.SLIDE_VERTICAL,
                    )
                }
                // Set after the attempt even if accessManagementActivity returned null, which
                // blocks any later navigation from this screen.
                navigationTriggered = true
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.appBar?.setLifecycleOwner(viewLifecycleOwner)
        hinterView = binding!!.hinter
        // The answers of fetchProfiles are shown while the view exists.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.fetchProfilesState.collect(FetchProfilesStateCollector(this@LoginDataFragment)) }
        lifecycleScope.launch {
            // The initial load passes false, while the edit dialog's deletion button refetches
            // with true.
            viewModel.fetchProfiles(false)
        }
    }
}
