/*
 * Loads one feedback entry in a coroutine and reflects the outcome in three observable visibility
 * flags. A load shows LOADING, stores the fetched entry in binding, notifies observers, then shows
 * COMPLETED when an entry arrived and FAILED when it is null.
 */
package app.feedback.details

import android.view.View
import androidx.databinding.ObservableInt
import app.base.ContextHolder
import app.base.LoadState
import app.coroutines6.SendFeedbackUseCase
import com.bravara.lib.mobile_ui.feedback.details.FeedbackDetailsActivity
import feedback.Feedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedbackDetailsPresenter(
    activity: FeedbackDetailsActivity?,
    val scope: CoroutineScope,
    val getFeedbackDetailsUseCase: SendFeedbackUseCase,
    val feedbackId: String?,
    val tracker: (() -> Unit)?
) : ContextHolder<FeedbackDetailsActivity?>(activity) {

    var binding: Feedback? = null
    /**
     * The three flags hold View visibility constants. All of them start GONE, and each showState
     * case makes exactly one of them VISIBLE.
     */
    val loadingView = ObservableInt(View.GONE)
    val contentView = ObservableInt(View.GONE)
    val errorView = ObservableInt(View.GONE)

    fun loadFeedbackDetails(feedbackId: String?) {
        // An id that is null, empty or the literal text "null" returns early, leaving the views
        // untouched and launching no request.
        if (feedbackId.isNullOrEmpty() || feedbackId == "null") return

        showState(LoadState.LOADING)

        scope.launch {
            // A null result from the use case is what later selects FAILED.
            binding = getFeedbackDetailsUseCase(feedbackId) as Feedback?
            // The binding reads the texts on a presenter change; a load slower than its first pass came too late.
            notifyChange()
            showState(if (binding == null) LoadState.FAILED else LoadState.COMPLETED)
        }
    }

    fun showState(state: LoadState) {
        when (state) {
            LoadState.FAILED -> {
                loadingView.set(View.GONE)
                contentView.set(View.GONE)
                errorView.set(View.VISIBLE)
            }
            LoadState.LOADING -> {
                loadingView.set(View.VISIBLE)
                contentView.set(View.GONE)
                errorView.set(View.GONE)
            }
            LoadState.COMPLETED -> {
                loadingView.set(View.GONE)
                contentView.set(View.VISIBLE)
                errorView.set(View.GONE)
            }
        }
    }
}
