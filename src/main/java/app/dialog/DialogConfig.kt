package app.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes

class DialogConfig
internal constructor(internal val type: DialogType) {
    var title: String? = null
    var subtitle: String? = null
    var message: CharSequence?
        get() = styledMessage
        set(value) { styledMessage = value as? SpannableString ?: SpannableString(value ?: "") }
    var hint: String?
        get() = title
        set(value) { title = value }
    var cancellable = false
    var retryListener: View.OnClickListener? = null
    var linkText: String? = null

    @DrawableRes
    var iconRes: Int = 0

    // Button order follows insertion order. The button text is the key, so adding another button
    // with the same text replaces the earlier one.
    val buttons: LinkedHashMap<String, DialogButton> = LinkedHashMap()

    /**
     * Styled message to be rendered.
     */
    var styledMessage = SpannableString("")
    internal val maxButtons = 2

    var textGravity = Gravity.CENTER_HORIZONTAL
    var titleGravity = Gravity.CENTER_HORIZONTAL

    var contentBuilder: () -> Unit = {}

    /** Lottie asset shown above the title (e.g. "Error.json"); null shows none. */
    var animation: String? = null

    /** Text the retry view shows when the dialog's work failed; null falls back to the error's own. */
    var errorMessage: String? = null

    // The bottom button closes the dialog: [subtitle] is its text, [linkText] its test tag, and
    // [action] runs after the dialog was told to close (DialogViewModel's dismissAction).
    var action: (() -> Any?)? = null
    var closeHighlighted = false
    var closeIcon: Int? = null
    var showCloseButton = true

    // The affirmative button of a decision dialog, listed after [buttons].
    var primaryButtonText: String? = null
    var primaryButtonHighlighted = true
    var primaryButtonIcon: Int? = null
    var primaryButtonTrackingId: String? = null
    var primaryButtonListener: ((DialogInterface?, Int) -> Unit)? = null
    var primaryButtonClickListener: View.OnClickListener? = null

    // Headline set through the dialog builder: it is the title; a custom headline replaces it.
    var hasCustomHeadline = false
    var customHeadline: Any? = null
    var headlineAction: Function0<*>? = null
    var headline: String?
        get() = title
        set(value) { title = value }

    // Other names the callers use for the same settings.
    var description: CharSequence? by ::message
    var descriptionGravity: Int by ::textGravity
    var imageRes: Int by ::iconRes
    var animationFile: String? by ::animation

    var positiveButtonText: String? by ::primaryButtonText
    var positiveButtonEmphasized: Boolean by ::primaryButtonHighlighted
    var positiveButtonListener: View.OnClickListener? by ::primaryButtonClickListener
    var positiveButtonClickListener: View.OnClickListener? by ::primaryButtonClickListener
    var actionText: String? by ::primaryButtonText
    var actionListener: View.OnClickListener? by ::primaryButtonClickListener

    var onConfirmAction: (() -> Any?)? by ::action
    var cancelText: String? by ::subtitle
    var cancelAction: (() -> Any?)? by ::action
    var cancelTestTag: String? by ::linkText
    var isCancelPrimary: Boolean by ::closeHighlighted
    var secondaryText: String? by ::subtitle
    var secondaryAction: (() -> Any?)? by ::action
    var secondaryTrackingId: String? by ::linkText
    var secondaryHighlighted: Boolean by ::closeHighlighted
    var secondaryButtonText: String? by ::subtitle
    var secondaryButtonAction: (() -> Any?)? by ::action
    var secondaryButtonTrackingId: String? by ::linkText
    var negativeText: String? by ::subtitle
    var negativeAction: (() -> Any?)? by ::action
    var negativeTrackingId: String? by ::linkText
    var negativeHighlighted: Boolean by ::closeHighlighted
    var negativeButtonText: String? by ::subtitle
    var negativeButtonHighlighted: Boolean by ::closeHighlighted
    var negativeButtonIcon: Int? by ::closeIcon
    var closeText: String? by ::subtitle
    var closeEmphasized: Boolean by ::closeHighlighted
    var closeTag: String? by ::linkText
    var closeListener: (() -> Any?)? by ::action

    var negativeButtonListener: View.OnClickListener?
        get() = null
        set(value) { action = value?.let { listener -> { listener.onClick(null) } } }
    var negativeButtonClickListener: View.OnClickListener? by ::negativeButtonListener

    /**
     * The buttons of a decision dialog in display order: [buttons], then the affirmative button.
     * [dialog] is the fragment showing them.
     */
    internal fun allButtons(dialog: BaseDialogFragment): LinkedHashMap<String, DialogButton> {
        val all = LinkedHashMap(buttons)
        primaryButtonText?.let { text ->
            all[text] = DialogButton(
                { view ->
                    primaryButtonClickListener?.onClick(view)
                    primaryButtonListener?.invoke(dialog.dialog, DialogInterface.BUTTON_POSITIVE)
                },
                if (primaryButtonHighlighted) ButtonStyle.DEFAULT else ButtonStyle.WEAK,
                primaryButtonTrackingId,
            )
        }
        return all
    }
}
