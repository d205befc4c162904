/*
 * Handles clicks in the login data screen's dialogs, with the branch fixed by the action number
 * given at construction. Action 0 closes the deletion dialog and requests account deletion. Action
 * 1 closes the edit dialog and opens password reset at most once. Any other value makes the edit
 * dialog ignore touches and refetches the profiles in the view model's scope.
 */
package fragment

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.accessmanagement.PasswordResetFragment
import app.fragment.TransitionType
import kotlinx.coroutines.launch

class LoginDataClickListener(
    private val fragment: LoginDataFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> with(fragment) {
                deletionDialog?.dismiss()
                deletionDialog = null
                // The launch is tied to the fragment's lifecycle scope, so the request is
                // cancelled if the fragment is destroyed.
                lifecycleScope.launch {
                    viewModel.requestAccountDeletion(requireActivity(), loginDataForm)
                }
            }

            1 -> with(fragment) {
                editMekAccountDialog?.dismiss()
                editMekAccountDialog = null

                val passwordResetFragment = PasswordResetFragment()
                // Only the first navigation request of this fragment is executed.
                if (!navigationTriggered) {
                    accessManagementActivity()?.fragmentNavigator?.navigateTo(
                        passwordResetFragment,
                        TransitionType.SLIDE_VERTICAL,
                    )
                }
                // The flag is set even when no navigator was found, so a later tap does nothing
                // either.
                navigationTriggered = true
            }

            else -> with(fragment) {
                // Blocks touches on the dialog while the profiles are fetched.
                editMekAccountDialog?.dialog?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                )

                val model = viewModel
                // viewModelScope outlives the fragment's view, so the fetch finishes even if the
                // screen is left.
                model.viewModelScope.launch {
                    model.fetchProfiles(true)
                }
            }
        }
    }
}
