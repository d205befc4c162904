package com.bravara.lib.mobile_ui.startcharging

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseViewModelActivity
import startcharging.StartChargingContent
import com.bravara.ev.R
import menu.ActivityComponentImpl
import app.coroutines4.NoticeEvents
import tracking.ScreenTracker

class StartChargingActivity : BaseViewModelActivity(
    R.layout.activity_start_charging,
    StartChargingActivityViewModel::class,
) {
    var injected = false
    lateinit var tracker: ScreenTracker
    lateinit var hinterEventQueue: NoticeEvents

    init {
        // inject() runs once a context exists, before onCreate, so the base class fields are set
        // in time.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (!injected) {
            // Set first, so a repeated call injects nothing twice.
            injected = true
            val activityComponent = generatedComponent() as ActivityComponentImpl
            navigator = activityComponent.navigator()
            dialogController = activityComponent.dialogController()
            permissionController = activityComponent.permissionController()
            val component = activityComponent.singletonComponent
            mobCoreSettings = component.preferencesStoreProvider.get()
            appLogger = component.appLoggerProvider.get()
            appSettingsStore = component.appSettingsStoreProvider.get()
            // Only this activity sets unitConverter, from the price formatter provider.
            unitConverter = component.priceFormatterProvider.get()
            tracker = component.screenTracker()
            hinterEventQueue = component.noticeEventsProvider.get()
        }
    }

    var evseId: String? = null
    var plugTypeGroup: String? = null
    var hotline: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays false when there are no extras or the key is absent.
        var isFromQrCode = false
        // Without extras, evseId, plugTypeGroup and hotline remain null.
        intent.extras?.let {
            // getString returns null for a missing key.
            evseId = it.getString("evse_id_extra_key")
            plugTypeGroup = it.getString("plug_type_group_extra_key")
            hotline = it.getString("hotline_extra_key")
            isFromQrCode = it.getBoolean("charging_is_from_qr", false)
        }
        setContent {
            // Only the QR flag reaches the screen; the other extras stay in these fields.
            StartChargingContent(this, isFromQrCode)
        }
    }
}
