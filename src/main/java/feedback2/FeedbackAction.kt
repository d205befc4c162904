package feedback2

import com.bravara.lib.mobile_ui.feedback.FeedbackActivity

/**
 * Mode 0 is the app bar's reload button: the inbox page reloads. Any other mode closes the
 * screen's open dialog (the accept action of the no-mail-client dialog).
 */
class FeedbackAction(
    private val activity: FeedbackActivity,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> activity.feedbackNavigator?.invoke()
            else -> activity.noEmailClientDialog?.dismissAllowingStateLoss()
        }
    }
}
