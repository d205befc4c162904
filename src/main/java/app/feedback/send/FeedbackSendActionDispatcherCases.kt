package app.feedback.send

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.base.LoadState
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import com.bravara.lib.mobile_ui.views.HinterView
import timber.log.Timber

// The cases 0-3 (the feedback form's callbacks) of app/feedback/send/FeedbackSendActionDispatcher.kt,
// an R8-merged group of function references whose other cases belong to unrelated screens.

/**
 * One Function0 class serves many callbacks. actionId picks the body, and receiver is cast to the
 * type that body expects, so a receiver of any other type throws ClassCastException on invoke().
 * The arity, owner, name, signature and flags of the original function reference only describe it and do not
 * change which body runs.
 */
class FeedbackSendActionDispatcher(
    arity: Int,
    private val receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionId: Int, // Selects the referenced function in invoke()
) : Function0<Unit> {

    override fun invoke() {
        when (actionId) {
            0 -> {
                // showLoadingDialog()
                val sendFeedbackFragment = receiver as FeedbackSendFragment
                // The dialog is created once and then reused, so repeated calls show the same
                // instance rather than adding new ones.
                if (sendFeedbackFragment.loadingDialog == null) {
                    sendFeedbackFragment.loadingDialog = sendFeedbackFragment.createMissingInputDialog()
                }

                sendFeedbackFragment.loadingDialog?.apply {
                    show(sendFeedbackFragment.activity, "msngInpt") { }
                }

            }
            1 -> {
                // onFeedbackSent()
                val sendFeedbackFragment = receiver as FeedbackSendFragment

                // callingActivity is non-null only when this activity was started for a result. In
                // that case the caller gets RESULT_OK and no toast is shown.
                if (sendFeedbackFragment.activity?.callingActivity == null ) {

                    val context = sendFeedbackFragment.requireContext()
                    val margins = context.resources.getDimensionPixelSize(R.dimen.hinterMarginTopDefault)

                    val toastlayout = LayoutInflater.from(context).inflate(R.layout.layout_hinter, null)

                    val hinterViewText: TextView = toastlayout.findViewById(R.id.text)!!

                    val hinterViewIcon: ImageView = toastlayout.findViewById(R.id.icon)!!

                    val hinterViewContainer: RelativeLayout = toastlayout.findViewById(R.id.container)!!

                    // Any failure while building or showing the custom toast is only logged. The
                    // dialog is still dismissed and the activity still finished after it.
                    try {
                        hinterViewText.text = context.getString(R.string.feedback_composer_notification_message_send_success_title)
                        hinterViewIcon.setImageResource(R.drawable.ic24_checkmark)
                        // mutate() gives this background its own drawable state, so the white tint
                        // does not spread to other views that use the same resource.
                        hinterViewContainer.background.mutate().setColorFilter(
                            context.getColor(android.R.color.white), PorterDuff.Mode.SRC_IN)

                        val toast = Toast(context)
                        // The toast spans the full width at the top, pushed down by the
                        // hinterMarginTopDefault dimension.
                        toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, margins)
                        toast.duration = Toast.LENGTH_LONG
                        toast.view = toastlayout
                        toast.show()

                    } catch (e: Exception) {
                        Timber.e("Could not customize the toast with the provided attributes")
                    }

                    sendFeedbackFragment.loadingDialog?.dismissAllowingStateLoss()

                    sendFeedbackFragment.activity?.finish()
                } else {
                    sendFeedbackFragment.loadingDialog?.dismissAllowingStateLoss()
                    sendFeedbackFragment.activity?.setResult(Activity.RESULT_OK)
                    sendFeedbackFragment.activity?.finish()
                }
            }
            // dismissAllowingStateLoss is used because the failure callback can arrive after the
            // state was saved, and a plain dismiss throws IllegalStateException then.
            2 -> {
                val sendFeedbackFragment = receiver as FeedbackSendFragment
                // onFailedSending()
                sendFeedbackFragment.loadingDialog?.dismissAllowingStateLoss()

                // Hide keyboard
                val currentFocus = sendFeedbackFragment.activity?.currentFocus
                // The keyboard is hidden only when some view holds focus. Focus is cleared
                // afterwards, so no view keeps the keyboard target.
                currentFocus?.let {
                    val inputMethodManager: InputMethodManager =
                        sendFeedbackFragment.activity?.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        currentFocus.windowToken,
                        0
                    )
                    it.clearFocus()
                }

                (sendFeedbackFragment.activity as? FeedbackActivity)?.let { feedbackActivity ->
                    feedbackActivity.binding.hinterView.show(
                        HinterView.HintType.ERROR,
                        sendFeedbackFragment.getString(R.string.feedback_composer_notification_message_send_error_title),
                        0,
                        HinterView.Priority.IMMEDIATE,
                        2500,
                        null
                    )
                }

            }
            3 -> {
                val sendFeedbackFragment = receiver as FeedbackSendFragment
                // showMissingInputDialog()
                if (sendFeedbackFragment.loadingDialog == null) {
                    sendFeedbackFragment.loadingDialog =
                        sendFeedbackFragment.createMissingInputDialog()

                    sendFeedbackFragment.loadingDialog?.show(sendFeedbackFragment.activity, "msngInpt", null
                            )

                } else {
                    // The !! holds because the null case took the other branch.
                    sendFeedbackFragment.loadingDialog!!.onStateChanged(LoadState.COMPLETED)

                }
            }
        }
    }
}
