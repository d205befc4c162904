/*
 * Clickable text span that opens a mail app addressed to one email. When no installed app handles
 * the mailto intent, it shows a decision dialog instead, reuses a dialog already added under the
 * same tag, and stores that dialog on the activity.
 */
package feedback2

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import app.dialog.ActionDialogFragment
import app.dialog.BaseDialogFragment
import app.dialog.DialogConfig
import app.dialog.DialogType
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity

internal class MailLinkSpan(
    private val activity: FeedbackActivity,
    private val email: String
): ClickableSpan() {

    override fun onClick(textView: View) {
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        // SENDTO with a bare mailto URI lets only mail apps match; the recipient goes in
        // EXTRA_EMAIL as an array.
        sendIntent.data = Uri.parse("mailto:")

        sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        // Null means no activity can take the intent, and startActivity would then throw
        // ActivityNotFoundException.
        if (sendIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(sendIntent)
        }
        else {
            val appendNoEmailClientDialog = {
                val dialogFragment = ActionDialogFragment()
                dialogFragment.cancellable = DialogType.DECISION_CANCELLABLE.isCancellable
                val config = DialogConfig(DialogType.DECISION_CANCELLABLE)
                val title = activity.resources.getString(R.string.feedback_dialog_login_required_no_email_client_title)
                val hint = activity.resources.getString(R.string.feedback_dialog_login_required_no_email_client_message)
                val button = activity.resources.getString(R.string.feedback_dialog_login_required_no_email_client_action_accept)
                config.hint = title
                config.styledMessage = SpannableString(hint)
                config.cancellable = false
                config.subtitle = button
                config.action = FeedbackAction(activity, 1)
                config.linkText = null
                dialogFragment.config = config

                var messageDialog: BaseDialogFragment = dialogFragment
                if (!activity.isFinishing) {
                    // The fixed tag lets a repeated click find the dialog already added instead of
                    // stacking a second one.
                    val name = "noEmailClient"
                    val existingDialog = activity.supportFragmentManager.findFragmentByTag(name)

                    if (existingDialog != null) {
                        // The reused dialog replaces the fragment just built, which is then
                        // discarded.
                        messageDialog = existingDialog as BaseDialogFragment
                    } else {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        transaction.add(messageDialog, name)
                        // Allows the add to go ahead after the activity has saved its state,
                        // without throwing IllegalStateException.
                        transaction.commitAllowingStateLoss()
                    }
                }

                activity.noEmailClientDialog = messageDialog
            }

            // Runs at once. noEmailClientDialog is set even while the activity is finishing, and then
            // holds the fragment that was never added.
            appendNoEmailClientDialog()
        }

    }

}
