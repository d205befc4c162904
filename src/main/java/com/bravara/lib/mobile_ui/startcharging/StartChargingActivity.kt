/*
 * Opens the start-charging screen in Compose and passes the activity and whether the start came
 * from a QR code. Injection runs once, from a context-available listener. Besides the base fields,
 * it sets the price formatter, the screen tracker and the notice event queue from the parent
 * component. onCreate then copies the EVSE id, plug type group and hotline from the launch
 * intent's extras into public fields before the content is set.
 */
package com.bravara.lib.mobile_ui.startcharging

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.databinding.ViewDataBinding
import app.ui5.BaseActivity
import startcharging.StartChargingContent
import com.bravara.ev.R
import app.injection.AppComponent
import app.events2.SharedEvents
import app.onboarding.OnboardingStateStore
import app.preferences.PreferencesStore
import app.pricing4.PriceFormatter
import app.coroutines4.NoticeEvents
import tracking.ScreenTracker

class StartChargingActivity : BaseActivity<ViewDataBinding, StartChargingActivityViewModel>(
    R.layout.activity_start_charging,
    StartChargingActivityViewModel::class,
) {
    var injected = false
    lateinit var tracker: ScreenTracker
    lateinit var hinterEventQueue: NoticeEvents

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (!injected) {
            injected = true
            val activityComponent = injectBaseFields()
            val component = activityComponent.parent
            // The formatter is a base-class field, filled here because the listener runs inside
            // super.onCreate, before any content can use it.
            unitConverter = component.unitConverter.get() as PriceFormatter
            tracker = ScreenTracker
            hinterEventQueue = component.noticeEventsProvider.get() as NoticeEvents
        }
    }

    var evseId: String? = null
    var plugTypeGroup: String? = null
    var hotline: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays false when the intent has no extras or no QR flag; the three string fields then
        // also stay null.
        var isFromQrCode = false
        intent.extras?.let {
            evseId = it.getString("evse_id_extra_key")
            plugTypeGroup = it.getString("plug_type_group_extra_key")
            hotline = it.getString("hotline_extra_key")
            isFromQrCode = it.getBoolean("charging_is_from_qr", false)
        }
        setContent {
            StartChargingContent(this, isFromQrCode)
        }
    }
}
