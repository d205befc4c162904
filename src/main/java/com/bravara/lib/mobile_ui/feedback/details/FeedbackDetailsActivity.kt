/*
 * Shows the details of one feedback message. inject() fills the coroutine scope and use case by
 * hand from the activity component. onCreate then inflates the binding and reads the id and title
 * from the intent extras. It builds a FeedbackDetailsPresenter, binds it as the layout's state,
 * starts the load, and gives the retry view the same load. onResume refreshes the rating overlays
 * on the root layout.
 */
package com.bravara.lib.mobile_ui.feedback.details

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.RatingOverlays
import app.base.ResultFinishingActivity
import com.bravara.ev.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FeedbackDetailBinding
import app.feedback.details.FeedbackDetailsPresenter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import app.coroutines6.SendFeedbackUseCase
import app.events2.SharedEvents
import app.feedback.FeedbackRepository
import app.injection.AppComponent
import app.onboarding.OnboardingStateStore
import app.preferences.PreferencesStore

@AndroidEntryPoint
public class FeedbackDetailsActivity : ResultFinishingActivity() {
    public companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var getFeedbackDetailsUseCase: SendFeedbackUseCase

    lateinit var binding: FeedbackDetailBinding

    /**
     * Guards inject() so that a repeated call does not build the scope and use case again.
     */
    private var injected = false

    /** Fills the injected fields once, from the activity component and its parent. */
    override fun inject() {
        if (!injected) {
            injected = true
            val activityComponent = injectBaseFields()
            val component = activityComponent.parent
            coroutineScope = activityComponent.scopeProvider.get() as CoroutineScope
            // Kind 0 loads one feedback message by its id.
            getFeedbackDetailsUseCase = SendFeedbackUseCase(component.feedbackRepositoryProvider.get() as FeedbackRepository, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created with no parent and no attachment. It becomes the content view
        // only at the end of onCreate, whether or not extras were present.
        this.binding = DataBindingUtil.inflate(this.layoutInflater, R.layout.activity_feedback_details, null, false)

        val bundle = this.intent?.extras
        // Without extras no presenter is created, so the layout is shown with nothing bound and
        // nothing loaded.
        if (bundle != null) {
            // A missing key gives null, which is passed on to the presenter and to the load as it
            // is.
            val feedbackDetailsId = bundle.getString("feedback_details_id_key")
            val title = bundle.getString("feedback_details_title_key")

            val feedbackDetailsPresenter = FeedbackDetailsPresenter(
                this,
                this.coroutineScope,
                this.getFeedbackDetailsUseCase,
                title,
                this::onBackPressed
            )

            this.binding.setFeedbackState(feedbackDetailsPresenter)
            feedbackDetailsPresenter.loadFeedbackDetails(feedbackDetailsId)
            // The retry action reuses the id read above, so a retry asks for the same message as
            // the first load.
            this.binding.retryView.show(
                this.getString(R.string.error_network_generic_message),
                { feedbackDetailsPresenter.loadFeedbackDetails(feedbackDetailsId) }
            )
        }
        this.setContentView(this.binding.rootLayout)
    }

    override fun onResume() {
        super.onResume()
        // This relies on binding having been set in onCreate, which always runs before onResume.
        RatingOverlays.updateOverlays(binding.rootLayout as ViewGroup)
    }
}
