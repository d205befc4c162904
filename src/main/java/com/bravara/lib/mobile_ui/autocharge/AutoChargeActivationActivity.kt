/*
 * Hosts the Compose auto-charge activation screen inside an activity and then hands the user on to
 * the start-charging activity. The charging point, plug type group and hotline arrive as intent
 * extras and are passed into the screen. Any navigation from the screen becomes a
 * StartChargingActivity launch that uses the same extra keys, after which this activity finishes.
 * Dependencies are filled in by inject, which guards itself so it runs only once.
 */
package com.bravara.lib.mobile_ui.autocharge

import app.events2.SharedEvents
import app.injection.AppComponent
import app.onboarding.OnboardingStateStore
import app.preferences.PreferencesStore
import android.os.Bundle
import app.base.ResultFinishingActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeContainerBinding
import javax.inject.Inject
import app.core.MixedComponent
import android.content.Intent
import androidx.core.os.bundleOf
import com.bravara.lib.mobile_ui.startcharging.StartChargingActivity
import startcharging.StartChargingRoute
import app.coroutines4.NoticeEvents
import app.theme.ProvideAppTheme

/**
 * Screen for the activation of auto charge.
 */
@AndroidEntryPoint
class AutoChargeActivationActivity : ResultFinishingActivity() {
    private lateinit var binding: ComposeContainerBinding

    private var evseId: String? = null

    private var plugTypeGroup: String? = null

    private var hotline: String? = null

    @Inject
    lateinit var navigator: MixedComponent

    @Inject
    lateinit var hinterEventQueue: NoticeEvents

    /**
     * Guards inject so that the component lookups and field assignments happen only once, even if
     * inject is called again.
     */
    private var injected = false

    // Member injection (BaseActivity2 runs it once a context exists, before onCreate).
    override fun inject() {
        if (!injected) {
            injected = true
            val activityComponent = injectBaseFields()
            val component = activityComponent.parent
            navigator = component.createOperatorSummary()
            hinterEventQueue = component.noticeEventsProvider.get() as NoticeEvents
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComposeContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each extra may be missing, in which case it stays null. For a missing plug type group,
        // the screen receives an empty string instead.
        evseId = intent.extras?.getString("evse_id_extra_key")
        plugTypeGroup = intent.extras?.getString("plug_type_group_extra_key")
        hotline = intent.extras?.getString("hotline_extra_key")
        binding.composeView.setContent {
            ProvideAppTheme {
                // Every destination the screen navigates to is cast to StartChargingRoute, so any
                // other type throws a ClassCastException. The second navigation argument is
                // ignored. The back-press lambda is empty, so pressing back does nothing on this
                // screen.
                AutoChargeActivationScreen(
                    onNavigate = { destination, optionalParam ->
                        openStartCharging(destination as StartChargingRoute)
                    },
                    onStartPairing =
                        { chargingPointIdentifier ->
                            hinterEventQueue.emitStartPairingEvent(chargingPointIdentifier)
                        },
                    plugTypeGroup = plugTypeGroup ?: "",
                    hotline = hotline,
                    evseId = evseId,
                    onBackPress = {
                        // disable back
                    },
                )
            }
        }
    }

    /**
     * Every way out of the activation flow is the start of charging at the same point: the start
     * charging screen opens with the route's values as its extras, and this flow closes.
     */
    private fun openStartCharging(route: StartChargingRoute) {
        // Uses the same three keys that onCreate reads, plus charging_is_from_qr taken from the
        // route.
        val extras = bundleOf(
            "evse_id_extra_key" to route.chargingPointIdentifier,
            "plug_type_group_extra_key" to route.plugTypeGroup,
            "hotline_extra_key" to route.hotline,
            "charging_is_from_qr" to route.isFromQR,
        )
        startActivity(Intent(this, StartChargingActivity::class.java).putExtras(extras))
        navigator.emitReady()
        finish()
    }
}
