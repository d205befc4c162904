package feedback2

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.auth.AuthManager
import app.base.TabSelectionListener
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity

/**
 * Model of the feedback screen's tabbed app bar: the close action, the two app-bar buttons and
 * their visibility, the tab listener, and whether the pages or the sign-in prompt show.
 * Page 0 is the composer (its first button, the checkmark, sends), page 1 the inbox (its second
 * button reloads).
 */
class FeedbackViewModel internal constructor(
    private val activity: FeedbackActivity,
    val close: () -> Unit,
    private val onPageSelected: FeedbackInvokeHandler,
    val secondButtonAction: FeedbackAction,
    val firstButtonAction: FeedbackInvokeHandler,
) {
    val firstButtonVisibility = ObservableBoolean(false)
    val secondButtonVisibility = ObservableBoolean(false)
    val contentVisibility = ObservableInt(View.GONE)
    val authRequiredVisibility = ObservableInt(View.GONE)

    private var selectedPage = 0

    /**
     * True while the composer sends; the send button is hidden meanwhile, so it can't send twice.
     */
    var isLoading = false

    val tabSelectionListener = TabSelectionListener { tab ->
        selectedPage = tab.position
        onPageSelected(selectedPage)
        updateButtons()
    }

    /**
     * Shows the pages to a signed-in user and the sign-in prompt otherwise; runs on every resume.
     */
    fun refresh() {
        val signedIn = AuthManager.isLoggedIn
        contentVisibility.set(if (signedIn) View.VISIBLE else View.GONE)
        authRequiredVisibility.set(if (signedIn) View.GONE else View.VISIBLE)
        updateButtons()
    }

    /**
     * The composer's send state changed (FeedbackViewModel.updateLoading of the send form).
     */
    fun onLoadingChanged(isLoading: Boolean) {
        this.isLoading = isLoading
        updateButtons()
    }

    private fun updateButtons() {
        val signedIn = AuthManager.isLoggedIn
        firstButtonVisibility.set(signedIn && selectedPage == 0 && !isLoading)
        secondButtonVisibility.set(signedIn && selectedPage != 0)
    }
}
