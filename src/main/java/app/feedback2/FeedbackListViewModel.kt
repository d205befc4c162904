/*
 * Loads the feedback subjects through the use case in the given lifecycle scope and keeps
 * observable fields for the screen to bind to, which switch between a loading view, the list, an
 * empty view and an error view. loadFeedbackSubjects first sets LOADING, then fills the adapter,
 * reports the count and sets COMPLETED, or sets FAILED on any error other than cancellation.
 * updateState also tells a FeedbackActivity host whether loading is running. Whether the adapter
 * already holds items decides both how loading is shown and how a failure is shown.
 */
package app.feedback2

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ContextHolder
import app.base.LoadState
import app.coroutines6.SendFeedbackUseCase
import app.feedback.list.FeedBackAdapter
import app.ui11.ComposeUiHelpers.getStringResource
import com.bravara.ev.R
import feedback.FeedbackSubject
import kotlinx.coroutines.CancellationException
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import kotlinx.coroutines.launch

/**
 * The FeedbackListViewModel class is responsible for loading all possible feedback categories.
 * The data is then being displayed using an RecyclerView.
 *
 * @param onFeedbackClicked callback after triggering a feedback category
 * @param onListLoadingCompleted callback after FeedBack List Loading is Completed successfully.
 */
class FeedbackListViewModel(
    context: FragmentActivity,
    private val scope: LifecycleCoroutineScope,
    private val getFeedbackSubjectsUseCase: SendFeedbackUseCase,
    onFeedbackClicked: ((FeedbackSubject) -> Unit),
    private val onListLoadingCompleted: ((Int) -> Unit),
    val onLoadingFailed: (() -> Unit),
) : ContextHolder<FragmentActivity>(context) {

    @JvmField val emptyViewVisibility = ObservableInt(View.GONE)
    /**
     * Set to true only while reloading a list that already has items.
     */
    @JvmField val loadingState = ObservableBoolean(false)
    @JvmField val listVisibility = ObservableInt(View.VISIBLE)
    @JvmField val loadingVisibility = ObservableInt(View.GONE)
    @JvmField val errorVisibility = ObservableInt(View.GONE)
    @JvmField val adapter = FeedBackAdapter(onValueClick = onFeedbackClicked)
    @JvmField val layoutManager = LinearLayoutManager(context)
    /**
     * Resolved once, when the model is built.
     */
    @JvmField val errorMessage = getStringResource(R.string.error_network_generic_message, context)
    /**
     * Retry runs the same full load, so it passes through LOADING again.
     */
    @JvmField val onRetryClick = { loadFeedbackSubjects() }

    fun loadFeedbackSubjects() {
        updateState(LoadState.LOADING)
        // The launch runs in the lifecycle scope, so the load is cancelled with that lifecycle.
        scope.launch {
            // The subjects fill the list and the host's message count; a failure keeps what is shown.
            try {
                @Suppress("UNCHECKED_CAST")
                val subjects = getFeedbackSubjectsUseCase() as List<FeedbackSubject>? ?: emptyList()
                adapter.submit(subjects)
                onListLoadingCompleted(subjects.size)
                // COMPLETED reads adapter.items, so the subjects are submitted before it.
                updateState(LoadState.COMPLETED)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                updateState(LoadState.FAILED)
            }
        }
    }

    private fun updateState(state: LoadState) {
        (context as? FeedbackActivity)?.run {
            // The host's loading flag is true for LOADING and false for COMPLETED and FAILED;
            // hosts that are not a FeedbackActivity are skipped.
            feedbackViewModel.onLoadingChanged(state == LoadState.LOADING)
        }
        when (state) {
            LoadState.LOADING -> {
                // With 5 items shown, only loadingState is set and the list stays visible; with 0
                // items, the list is hidden and the loading view is shown.
                if (adapter.items.size > 0) {
                    loadingState.set(true)
                } else {
                    loadingVisibility.set(View.VISIBLE)
                    listVisibility.set(View.GONE)
                }
                emptyViewVisibility.set(View.GONE)
                errorVisibility.set(View.GONE)
            }
            LoadState.COMPLETED -> {
                loadingVisibility.set(View.GONE)
                loadingState.set(false)
                errorVisibility.set(View.GONE)
                // An empty result hides the list and shows the empty view instead.
                if (adapter.items.size <= 0) {
                    emptyViewVisibility.set(View.VISIBLE)
                    listVisibility.set(View.GONE)
                } else listVisibility.set(View.VISIBLE)
            }
            LoadState.FAILED -> {
                loadingVisibility.set(View.GONE)
                loadingState.set(false)
                emptyViewVisibility.set(View.GONE)
                // With items shown, the list stays and the host callback shows the error; with no
                // items, the list is replaced by the error view.
                if (adapter.items.size > 0) onLoadingFailed.invoke()
                else {
                    listVisibility.set(View.GONE)
                    errorVisibility.set(View.VISIBLE)
                }
            }
        }
    }
}
