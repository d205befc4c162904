package app.feedback.send

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.base.ContextHolder
import app.base.LoadState
import app.coroutines6.SendFeedbackUseCase
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import feedback2.Feedback

/**
 * FeedbackViewModels holds state and actions for the FeedbackComposer.
 */
class FeedbackViewModel(
    context: FragmentActivity,
    val savedStateHandle: SavedStateHandle,
    val sendFeedbackUseCase: SendFeedbackUseCase,
    val feedbackConfig: Feedback,
    val authTypesField: FeedbackSendActionDispatcher,
    val stationErrorField: FeedbackSendActionDispatcher,
    val sectionErrorField: FeedbackSendActionDispatcher,
    val extraField: FeedbackSendActionDispatcher
) : ContextHolder<FragmentActivity>(
    context = context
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
    var selectedValue: String? = null
    /**
     * 8 is View.GONE, so the authentication types start hidden.
     */
    val authTypesVisibility: c7.j = c7.j(8)
    val descriptionVisibility: c7.j = c7.j(View.GONE)
    val stationErrorVisibility: c7.j = c7.j(View.GONE)
    val sectionErrorVisibility: c7.j = c7.j(View.GONE)
    var upperBound: Double? = null
    var lowerBound: Double? = null
    val loadingState: c7.g_2 = c7.g_2(false)

    /**
     * Property initializers run before this block. This makes the description visible and the
     * other sections hidden when the view model is created.
     */
    init {
        this.stationErrorVisibility.f(View.GONE)
        this.descriptionVisibility.f(View.VISIBLE)
        this.sectionErrorVisibility.f(View.GONE)
    }

    /**
     * Returns null and changes nothing when the context is not a FeedbackActivity. Only LOADING
     * sets the flag, and any other state clears it.
     */
    fun updateLoading(loadState: LoadState): Unit? {
        val activity = context as? FeedbackActivity
        if (activity != null) {
            val viewModel = activity.feedbackViewModel
            val isLoading = loadState === LoadState.LOADING
            // The flag is stored before listeners are notified, so they read the new value.
            viewModel.isLoading = isLoading
            viewModel.onLoadingChanged(isLoading)
            return Unit
        }
        return null
    }
}
