package app.ui.binding

import app.accessmanagement.AccountStateViewModel
import app.auth2.Auth0Login
import com.bravara.ev.R
import timber.log.Timber

/**
 * The reset button of the change-password screen (ChangePasswordBinding, click id 2): asks the
 * sign-in service to send the password change mail to the screen's email address, then reports
 * the outcome through the view model's success or failure callback with a message for the user.
 */
class PasswordResetAction(private val viewModel: AccountStateViewModel) {

    suspend fun run() {
        val context = viewModel.context!!
        val sent = try {
            Auth0Login.requestPasswordChange(viewModel.key)
        } catch (e: Exception) {
            Timber.e(e, "Could not request the password change mail")
            false
        }
        if (sent) {
            viewModel.successAction(context.getString(R.string.access_management_change_password_notification_success_title))
        } else {
            viewModel.failureAction(context.getString(R.string.access_management_change_password_notification_error_title))
        }
    }
}
