/*
 * Backs the feedback form. It loads section titles and placeholders from string resources once at
 * construction, and it keeps the visibility flags, the chosen label and the message. Text fields
 * write into it through StringSetter, and the authentication types toggle goes through
 * ClickHandler. sendFeedback checks the input, sets loading through updateLoading and sends a
 * FeedbackRequest in scope. Each outcome reaches the screen only through the callbacks passed to
 * the constructor.
 */
package app.feedback.send

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.base.ContextHolder
import app.base.LoadState
import app.coroutines6.SendFeedbackUseCase
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import feedback2.Feedback
import feedback.FeedbackRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * FeedbackViewModels holds state and actions for the FeedbackComposer.
 */
class FeedbackViewModel(
    activity: FragmentActivity,
    val scope: CoroutineScope,
    val sendFeedbackUseCase: SendFeedbackUseCase,
    val feedbackConfig: Feedback,
    val onShowLoadingDialog: () -> Unit,
    val onFeedbackSent: () -> Unit,
    val onFailedSending: () -> Unit,
    val onShowMissingInputDialog: () -> Unit
) : ContextHolder<FragmentActivity>(
    context = activity
) {
    val authTypesTitle: String =
        context.getString(R.string.charge_map_details_start_charging_feedback_composer_authentication_types_title)
    val authTypesPlaceholder: String =
        context.getString(R.string.charge_map_details_start_charging_feedback_composer_authentication_types_placeholder)
    val stationErrorTitle: String =
        context.getString(R.string.charge_map_details_start_charging_feedback_composer_charge_station_is_displaying_error_title)
    val stationErrorPlaceholder: String =
        context.getString(R.string.charge_map_details_start_charging_feedback_composer_charge_station_is_displaying_error_placeholder)
    val sectionErrorTitle: String =
        context.getString(R.string.charge_map_details_start_charging_feedback_composer_section_error_description_title)
    var selectedLabel: String? = null
    /**
     * Written by StringSetter for kinds 3 and up; sendFeedback sends it as the message, while
     * selectedLabel is written by kind 2.
     */
    var selectedValue: String? = null
    /**
     * The authentication types start hidden.
     */
    val authTypesVisibility: ObservableInt = ObservableInt(View.GONE)
    val descriptionVisibility: ObservableInt = ObservableInt(View.GONE)
    val stationErrorVisibility: ObservableInt = ObservableInt(View.GONE)
    val sectionErrorVisibility: ObservableInt = ObservableInt(View.GONE)
    /**
     * Both stay null unless a caller sets them, and are forwarded to the request unchanged, null
     * included.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    val loadingState: ObservableBoolean = ObservableBoolean(false)

    /**
     * Net result: only the description section starts visible, while the station error and section
     * error stay GONE as constructed.
     */
    init {
        this.stationErrorVisibility.set(View.GONE)
        this.descriptionVisibility.set(View.VISIBLE)
        this.sectionErrorVisibility.set(View.GONE)
    }

    /**
     * Takes effect only when the context is a FeedbackActivity. It then passes true for LOADING
     * and false for any other state into that activity's view model and returns Unit; otherwise
     * nothing changes and null is returned.
     */
    fun updateLoading(loadState: LoadState): Unit? {
        val activity = context as? FeedbackActivity
        if (activity != null) {
            val viewModel = activity.feedbackViewModel
            val isLoading = loadState === LoadState.LOADING
            viewModel.isLoading = isLoading
            viewModel.onLoadingChanged(isLoading)
            return Unit
        }
        return null
    }

    /**
     * The send button: without a chosen subject or a message the missing-input dialog shows;
     * otherwise the feedback is sent with the last known position, behind the loading dialog.
     */
    fun sendFeedback() {
        // The subject line writes feedbackConfig.subject (StringSetter kind 0), the message field
        // selectedValue (kind 3).
        val subject = feedbackConfig.subject
        val message = selectedValue
        // For example, a subject "Plug broken" with a message of only spaces counts as blank, so
        // the dialog shows and no request starts.
        if (subject.isNullOrBlank() || message.isNullOrBlank()) {
            onShowMissingInputDialog()
            return
        }
        // The loading dialog and LOADING are set before launch, so they are in place even if the
        // coroutine starts later.
        onShowLoadingDialog()
        updateLoading(LoadState.LOADING)
        scope.launch {
            val request = FeedbackRequest(
                subject,
                message,
                latitude,
                longitude,
                feedbackConfig.plugTypeGroupName,
                feedbackConfig.evseId,
                feedbackConfig.stationId
            )
            try {
                sendFeedbackUseCase(request)
                updateLoading(LoadState.COMPLETED)
                onFeedbackSent()
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (error: Exception) {
                updateLoading(LoadState.FAILED)
                onFailedSending()
            }
        }
    }
}
