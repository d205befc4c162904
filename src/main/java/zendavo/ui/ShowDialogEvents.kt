package zendavo.ui

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.events.FragmentEvent

/**
 * The success dialogs of the charging card and AutoCharge screen: each event is shown once with
 * the texts its screen passes to [showIn].
 */
abstract class ShowDialogEvent : FragmentEvent() {

    /**
     * Shows the dialog over the fragment's activity: a title, a message, an optional note below
     * the message and one button that closes it. Nothing is shown once the fragment is detached.
     */
    fun showIn(
        fragment: Fragment,
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes buttonResId: Int,
        @StringRes annotationResId: Int? = null,
    ) {
        val context = fragment.context ?: return
        val message = if (annotationResId == null) {
            context.getString(messageResId)
        } else {
            context.getString(messageResId) + "\n\n" + context.getString(annotationResId)
        }
        AlertDialog.Builder(context)
            .setTitle(titleResId)
            .setMessage(message)
            .setPositiveButton(buttonResId) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}

/** The charging card was ordered. */
class ShowOrderSuccessDialog : ShowDialogEvent()

/** A car was added to a business (B2B) account's wall box. */
class ShowB2BCarAddedSuccessDialog : ShowDialogEvent()

/** A car was added to a private (B2C) account. */
class ShowB2CCarAddedSuccessDialog : ShowDialogEvent()

/** AutoCharge was requested and is ready to use. */
class ShowAutoChargeReadyDialog : ShowDialogEvent()
