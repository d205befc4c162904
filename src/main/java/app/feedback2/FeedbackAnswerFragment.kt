package app.feedback2

import android.content.Intent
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
import com.bravara.lib.mobile_ui.feedback.details.FeedbackDetailsActivity
import com.bravara.lib.mobile_ui.views.HinterView
import feedback.FeedbackSubject
import javax.inject.Inject

/**
 * Fragment that loads and lists all feedback categories.
 */
class FeedbackAnswerFragment : HiltBaseFragment(4) {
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
        binding.setModel(feedbackListViewModel)
        (activity as? FeedbackActivity)?.feedbackNavigator = {
            feedbackListViewModel.loadFeedbackSubjects()
        }
        return binding.root
    }

    /** Opens the details of the tapped feedback message; without an activity nothing starts. */
    fun onFeedbackClicked(subject: FeedbackSubject) {
        activity?.let {
            val intent = Intent(it, FeedbackDetailsActivity::class.java)
            // The id is passed as a string extra.
            intent.putExtra("feedback_details_id_key", subject.id.toString())
            intent.putExtra("feedback_details_title_key", subject.subject)
            startActivity(intent)
        }
    }

    /** Shows the number of loaded messages in the host's inbox tab title. */
    fun onListLoadingCompleted(count: Int) {
        val pagerAdapter = (activity as? FeedbackActivity)?.feedbackPagerAdapter ?: return
        pagerAdapter.messageCount = count
        // Notified after the count is set so the tab titles are rebuilt with it.
        pagerAdapter.notifyDataSetChanged()
    }

    /** A failed refresh of a shown list keeps the list and shows an error hint in the host. */
    fun onLoadingFailed() {
        val feedbackActivity = activity as? FeedbackActivity ?: return
        val context = context ?: return
        feedbackActivity.binding.hinterView.show(
            HinterView.HintType.ERROR,
            context.getString(R.string.error_network_no_connection_message),
            0,
            HinterView.Priority.IMMEDIATE,
            2500,
            null
        )
    }

    /**
     * Loads again on every resume, so coming back to the screen refreshes the categories.
     */
    override fun onResume() {
        super.onResume()
        feedbackListViewModel.loadFeedbackSubjects()
    }
}
