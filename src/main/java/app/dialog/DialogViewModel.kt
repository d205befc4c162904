/*
 * Holds the observable visibility flags and texts that a dialog layout binds to, all taken from
 * one DialogConfig. Text fields are read from the config once, and the init block then runs
 * applyState(COMPLETED), so the first layout is already the finished one. Each applyState call
 * rewrites the flags as a set for LOADING, COMPLETED or FAILED. Before a FAILED call, callers can
 * set state so that an auth error swaps the close view for the error view.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.base.ContextHolder
import app.base.LoadState
import app.feedback.send.ClickHandler
import app.ui.compose4.UiHelpers
import app.ui11.ComposeUiHelpers
import com.bravara.ev.R
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class DialogViewModel(
        context: FragmentActivity,
        private val dialogData: DialogConfig,
        val onConfirm: () -> Unit,
) : ContextHolder<FragmentActivity>(context) {

    /**
     * Read once from the config; only the COMPLETED branch compares it, to choose the web view,
     * the decision view or neither.
     */
    private val type = dialogData.type

    /** The config this dialog shows; ClickHandler runs its close action. */
    val dialogConfig: DialogConfig get() = dialogData

    /**
     * Read only by the FAILED branch of applyState, and only an AuthErrorState changes the layout
     * there; null keeps the plain failed layout.
     */
    var state: DialogResult? = null

    val decisionVisibility = ObservableInt(View.GONE)
    val progressVisibility = ObservableInt(View.VISIBLE)
    val contentVisibility = ObservableInt(View.GONE)
    val primaryVisibility = ObservableInt(View.GONE)
    val errorVisibility = ObservableInt(View.GONE)
    val closeVisibility = ObservableInt(View.GONE)
    val buttonVisibility = ObservableInt(View.GONE)
    val webVisibility = ObservableInt(View.GONE)
    val secondaryVisibility = ObservableInt(View.GONE)
    val descriptionVisibility = ObservableInt(View.GONE)

    /**
     * The init block's COMPLETED pass overwrites this with the config subtitle, so the empty
     * string resource holds only during construction.
     */
    val primaryButtonText = ObservableField<String?>(ComposeUiHelpers.getStringResource(R.string.empty, context))

    val title = ObservableField(dialogData.styledMessage)
    val message = ObservableField(dialogData.hint)
    /**
     * Null for a null or empty animation, the same test that decides descriptionVisibility.
     */
    val tag = ObservableField(dialogData.animation.takeIf { !it.isNullOrEmpty() })
    /**
     * Any id above 0 is loaded as the icon; 0 or below gives a transparent ColorDrawable instead.
     */
    val iconDrawable = ObservableField(
            if (dialogData.iconRes > 0) context.getDrawable(dialogData.iconRes) else ColorDrawable(Color.TRANSPARENT)
    )
    val iconRes = dialogData.maxButtons

    /**
     * A null linkText falls back to this literal key string, which is shown as it is rather than
     * looked up as a resource.
     */
    val secondaryButtonText = ObservableField(dialogData.linkText ?: "mob_dialog.button.close")
    val dismissAction = ClickHandler(this, 23)
    val buttonStyle = R.style.DefaultDialogButtonStyle

    /**
     * Must stay below the field declarations: Kotlin runs initializers in source order, so an
     * earlier applyState call would reach fields that are not yet set.
     */
    init {
        applyState(LoadState.COMPLETED)
    }

    /**
     * A cancellable config hides the spinner and a non-cancellable one shows it; COMPLETED and
     * FAILED both call this, LOADING does not.
     */
    private fun updateProgress() {
        if (dialogData.cancellable) progressVisibility(View.GONE) else progressVisibility(View.VISIBLE)
    }

    internal fun applyState(loadState: LoadState?) {
        // A null state falls to the else branch and changes nothing.
        when(loadState) {
            // Only the primary view stays visible and its button reads as cancel; progress is
            // forced to GONE whatever cancellable says.
            LoadState.LOADING -> {
                primaryVisibility(View.VISIBLE)
                contentVisibility(View.GONE)
                closeVisibility(View.GONE)
                decisionVisibility(View.GONE)
                webVisibility(View.GONE)
                errorVisibility(View.GONE)
                progressVisibility(View.GONE)
                buttonVisibility(View.GONE)
                descriptionVisibility(View.GONE)
                secondaryVisibility(View.GONE)
                primaryButtonText(ComposeUiHelpers.getStringResource(R.string.dialog_generic_action_cancel, context))
            }
            LoadState.COMPLETED -> {
                primaryVisibility(View.GONE)
                contentVisibility(View.GONE)
                val hasTitle = dialogData.animation.let { !it.isNullOrEmpty() }
                secondaryVisibility(if (dialogData.iconRes > 0) View.VISIBLE else View.GONE)
                descriptionVisibility(if (hasTitle) View.VISIBLE else View.GONE)
                // For example, type WEB shows the web view, DECISION_CANCELLABLE shows the
                // decision view, and any other type hides both.
                if (type == DialogType.WEB) {
                    decisionVisibility(View.GONE)
                    webVisibility(View.VISIBLE)
                } else if (type == DialogType.DECISION || type == DialogType.DECISION_CANCELLABLE) {
                    decisionVisibility(View.VISIBLE)
                    webVisibility(View.GONE)
                } else {
                    decisionVisibility(View.GONE)
                    webVisibility(View.GONE)
                }
                updateProgress()
                closeVisibility(View.GONE)
                errorVisibility(View.GONE)
                primaryButtonText(dialogData.subtitle)
            }
            LoadState.FAILED -> {
                primaryVisibility(View.GONE)
                contentVisibility(View.GONE)
                decisionVisibility(View.GONE)
                webVisibility(View.GONE)
                buttonVisibility(View.GONE)
                secondaryVisibility(View.GONE)
                descriptionVisibility(View.GONE)
                closeVisibility(View.VISIBLE)
                errorVisibility(View.GONE)
                updateProgress()
                primaryButtonText(ComposeUiHelpers.getStringResource(R.string.dialog_generic_action_close, context))

                // This runs after the defaults so it can override them. An auth error with pending
                // requirements swaps the close view for the error view; any other state, a confirm
                // state too, keeps the failed layout set above.
                state?.let {
                    if (it is AuthErrorState) {
                        val error = it.authError
                        if (error != null && UiHelpers.hasPendingRequirements(error)) {
                            closeVisibility(View.GONE)
                            errorVisibility(View.VISIBLE)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * Lets each observable be set with call syntax, as in closeVisibility(View.GONE), which every
 * branch above relies on.
 */
private operator fun ObservableInt.invoke(value: Int) = set(value)

private operator fun <T> ObservableField<T>.invoke(value: T) = set(value)
