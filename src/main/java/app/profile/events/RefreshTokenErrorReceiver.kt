/*
 * Reacts to broadcasts whose "error" extra matches either of two CredentialsError messages by
 * showing a one-button error dialog with an animation. The button calls logout with the scope
 * passed in. The receiver shares activity.appLockManager with ProfileDeletedReceiver: it dismisses
 * the dialog held there and then stores its own. It returns early when the held dialog already has
 * the tag "tag_dialog_delete". When reusing an attached fragment with that tag, it neither runs
 * pending transactions nor checks isRemoving.
 */
package app.profile.events

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import androidx.lifecycle.LifecycleCoroutineScope
import app.accessmanagement.CredentialsError
import app.base.BaseDialogActivity
import app.dialog.ActionDialogFragment
import app.dialog.BaseDialogFragment
import app.dialog.DialogConfig
import app.dialog.DialogType
import com.bravara.ev.R

class RefreshTokenErrorReceiver(val activity: BaseDialogActivity, val lifecycleOwner: LifecycleCoroutineScope) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val error = intent.getStringExtra("error")
        // Any other error value, or a missing extra, is ignored.
        if (error == CredentialsError.REFRESH_TOKEN_ERROR.errorMessage ||
            error == CredentialsError.EXP_CREDENTIALS_NO_REFRESH_TOKEN.errorMessage
        ) {
            // This is checked before dismissing, so a repeated error keeps the open dialog instead
            // of replacing it.
            if (activity.appLockManager?.tag == "tag_dialog_delete") return
            activity.appLockManager?.dismiss()
            activity.appLockManager = null
            val type = DialogType.DECISION
            var dialog: BaseDialogFragment = ActionDialogFragment()
            dialog.cancellable = type.isCancellable
            val config = DialogConfig(type)
            config.title = activity.getString(R.string.dialog_error_refresh_token_invalid_title)
            config.message =
                SpannableString(activity.getString(R.string.dialog_error_refresh_token_invalid_message))
            config.animation = "Error.json"
            val buttonText = activity.getString(R.string.dialog_error_refresh_token_invalid_accept)
            config.primaryButtonHighlighted = false
            config.primaryButtonText = buttonText
            config.primaryButtonListener = { _, _ ->
                logout(lifecycleOwner, activity)
            }
            config.primaryButtonIcon = null
            dialog.config = config
            // While finishing, nothing is added, yet the unattached dialog is still stored in
            // appLockManager below.
            if (!activity.isFinishing) {
                // Reuse a dialog that is already attached under the same tag
                val existing = activity.supportFragmentManager.findFragmentByTag("tag_dialog_delete")
                if (existing != null) {
                    dialog = existing as BaseDialogFragment
                } else {
                    activity.supportFragmentManager.beginTransaction()
                        .add(dialog, "tag_dialog_delete")
                        .commitAllowingStateLoss()
                }
            }
            activity.appLockManager = dialog
        }
    }
}
