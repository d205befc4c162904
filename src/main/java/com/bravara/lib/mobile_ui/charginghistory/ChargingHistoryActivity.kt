/*
 * Hosts the charging-history Compose screen inside a data-binding layout and can offer a rating
 * popover for the charging-history event. onCreate inflates the layout, sets it as content and
 * builds the screen with the activity-scoped ViewModel, passing finish as its close callback. It
 * then asks RatingOverlays whether to show the popover, using thresholds from remote config.
 * onResume refreshes the overlays on the root view.
 */
package com.bravara.lib.mobile_ui.charginghistory

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.accessmanagement.ActivityInjector
import app.base.RatingOverlays
import app.config.SharedAppConfig
import androidx.lifecycle.ViewModelProvider
import app.coroutines4.NoticeEvents
import app.navigation.NavigationStepHandler
import app.rating.AnalyticsEvent
import app.config2.RemoteConfig
import app.chargehistory.ChargingHistoryScreen
import app.ui.binding.ComposeHostBinding
import com.bravara.ev.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChargingHistoryActivity : ActivityInjector(2) {
    companion object {
        const val defaultFlags = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: NavigationStepHandler

    @Inject
    lateinit var tracker: NoticeEvents

    @Inject
    lateinit var getRemoteConfigUseCase: RemoteConfig

    @Inject
    lateinit var sharedAppConfig: SharedAppConfig

    private lateinit var binding: ComposeHostBinding

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        // Hilt fills the @Inject fields during super.onCreate, so they must not be read before
        // this call.
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching; setContentView below attaches the root.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_charging_history,
            null,
            false,
        )
        binding.lifecycleOwner = this
        setContentView(binding.root)
        with(binding.composeView) {
            setContent {
                // ViewModelProvider keyed on this activity returns the same
                // ChargingHistoryViewModel across configuration changes, created by the injected
                // factory.
                ChargingHistoryScreen(ViewModelProvider(this@ChargingHistoryActivity, viewModelFactory)[ChargingHistoryViewModel::class.java], ::finish)
            }
        }
        // Fails fast if the config has not been injected.
        sharedAppConfig
        RatingOverlays.showRatingPopoverIfEligible(
            this,
            getRemoteConfigUseCase.ratingEvents,
            getRemoteConfigUseCase.ratingEventTriggerThreshold,
            AnalyticsEvent.CHARGING_HISTORY,
        )
    }

    override fun onResume() {
        super.onResume()
        RatingOverlays.updateOverlays(binding.root as ViewGroup)
    }
}
