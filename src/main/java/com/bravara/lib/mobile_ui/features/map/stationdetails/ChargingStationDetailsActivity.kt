/*
 * Shows the station details screen as Compose content, passing StationDetailsContent the station
 * id taken from the launching intent. It slides up on entry and slides down only when it is
 * finishing. Its injected fields are filled by inject from the parent of the component that
 * injectBaseFields returns.
 */
package com.bravara.lib.mobile_ui.features.map.stationdetails

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.databinding.ViewDataBinding
import com.bravara.ev.R
import app.charging2.StationDetailsContent
import dagger.hilt.android.AndroidEntryPoint
import app.ui5.BaseActivity
import javax.inject.Inject
import app.preferences.PreferencesStore
import app.coroutines4.NoticeEvents
import app.events2.SharedEvents
import app.injection.AppComponent
import app.onboarding.OnboardingStateStore
import app.pricing4.PriceFormatter

@AndroidEntryPoint
class ChargingStationDetailsActivity :
    BaseActivity<ViewDataBinding, ChargingStationDetailsViewModel>(
        layoutRes = R.layout.activity_charging_station_image_gallery,
        viewModelClass = ChargingStationDetailsViewModel::class,
    ) {
    @Inject
    lateinit var hinterEventQueue: NoticeEvents

    @Inject
    lateinit var preferencesStore: PreferencesStore

    private var injected = false

    // Member injection (BaseActivity2 runs it once a context exists, before onCreate).
    override fun inject() {
        // The flag makes a repeated call a no-op, so fields are fetched from the component only on
        // the first call.
        if (!injected) {
            injected = true
            val activityComponent = injectBaseFields()
            val component = activityComponent.parent
            unitConverter = component.unitConverter.get() as PriceFormatter
            hinterEventQueue = component.noticeEventsProvider.get() as NoticeEvents
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.location_detail_slide_up, R.anim.fade_out)
        // A missing extra gives DEFAULT_VALUE 0, and a null intent gives null, so
        // StationDetailsContent must accept both.
        val stationId = intent?.getIntExtra("stationId", DEFAULT_VALUE)


        setContent {
            StationDetailsContent(this, stationId)
        }
    }

    override fun onPause() {
        // Pausing without finishing, such as when another screen covers this one, keeps the
        // default transition; only closing plays the slide-down.
        if (isFinishing) {
            overridePendingTransition(R.anim.slide_down, R.anim.fade_out)
        }
        super.onPause()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
