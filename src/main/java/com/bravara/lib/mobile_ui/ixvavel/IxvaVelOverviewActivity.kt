/*
 * Hosts the charging points overview screen as Compose content inside the layout-based base
 * activity. Member injection fills the price formatter, preferences store and notice event queue
 * from the parent component, at most once per instance. onCreate then reads the charging station
 * from the intent extras and shows the overview screen inside the app theme, with the back action
 * finishing the activity.
 */
package com.bravara.lib.mobile_ui.ixvavel

import app.events2.SharedEvents
import app.injection.AppComponent
import app.onboarding.OnboardingStateStore
import app.pricing4.PriceFormatter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.databinding.ViewDataBinding
import app.ui5.BaseActivity
import com.bravara.ev.R
import dagger.hilt.android.AndroidEntryPoint
import app.coroutines4.NoticeEvents
import javax.inject.Inject
import app.preferences.PreferencesStore
import app.chargingstations.model.ChargingStation
import app.theme.AppTheme

@AndroidEntryPoint
class IxvaVelOverviewActivity :
    BaseActivity<ViewDataBinding, IxvaVelOverviewViewModel>(
        R.layout.activity_charging_points_overview,
        IxvaVelOverviewViewModel::class
    ) {

    @Inject
    lateinit var preferences: PreferencesStore

    @Inject
    lateinit var hinterEventQueue: NoticeEvents

    private lateinit var chargingStation: ChargingStation

    /**
     * Makes inject idempotent, so repeated calls do not fetch and reassign the injected fields
     * again.
     */
    private var injected = false

    // Member injection (BaseActivity2 runs it once a context exists, before onCreate).
    override fun inject() {
        if (!injected) {
            injected = true
            val activityComponent = injectBaseFields()
            // The providers used below are taken from the parent of the activity component.
            val component = activityComponent.parent
            unitConverter = component.unitConverter.get() as PriceFormatter
            preferences = component.preferencesStoreProvider.get() as PreferencesStore
            hinterEventQueue = component.noticeEventsProvider.get() as NoticeEvents
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle: Bundle? = this.intent.extras

        // The station is read only when the intent carries extras; with none, chargingStation
        // stays uninitialized and any read of it throws UninitializedPropertyAccessException.
        if (bundle != null) {
            chargingStation =
                this.intent.getSerializableExtra("charging_station_for_overview") as ChargingStation
        }

        setContent {
            // Reads the lateinit preferences and hinterEventQueue, so inject must already have
            // filled them.
            AppTheme(preferences = preferences, hinterEventQueue = hinterEventQueue) {
                IxvaVelOverviewScreen(
                    viewModel,
                    onBackClick = { finish() },
                )
            }
        }
    }
}
