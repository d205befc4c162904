package app.feedback2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.coroutines6.SendFeedbackUseCase
import app.feedback.send.HiltBaseFragment
import app.ui.binding.RecyclerScreenBinding
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import javax.inject.Inject

/**
 * Fragment that loads and lists all feedback categories.
 */
class FeedbackAnswerFragment : HiltBaseFragment() {
    lateinit var feedbackListViewModel: FeedbackListViewModel
    lateinit var binding: RecyclerScreenBinding

    @Inject
    lateinit var getFeedbackSubjectsUseCase: SendFeedbackUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Built anew on every onCreateView. Loads run in the fragment's lifecycleScope, so they
        // are cancelled when the fragment is destroyed, not when only its view is.
        feedbackListViewModel = FeedbackListViewModel(
            context = requireActivity(),
            scope = lifecycleScope,
            getFeedbackSubjectsUseCase = getFeedbackSubjectsUseCase,
            onFeedbackClicked = ::onFeedbackClicked,
            onListLoadingCompleted = ::onListLoadingCompleted,
            onLoadingFailed = ::onLoadingFailed
        )
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_feedback_answer, null, false
        )
        // When the host is a FeedbackActivity, it gets a hook that reloads this list. Other hosts
        // get nothing.
        binding.model = feedbackListViewModel
        (activity as? FeedbackActivity)?.feedbackNavigator = {
            feedbackListViewModel.loadFeedbackSubjects()
        }
        return binding.root
    }

    /**
     * Loads again on every resume, so coming back to the screen refreshes the categories.
     */
    override fun onResume() {
        super.onResume()
        feedbackListViewModel.loadFeedbackSubjects()
    }
}
