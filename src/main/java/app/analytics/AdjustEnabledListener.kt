package app.analytics

import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnIsEnabledListener
import com.bravara.mobplus.mobile.App

/**
 * Starts the Adjust SDK once its stored enabled state has been read.
 */
class AdjustEnabledListener(
    private val adjustTrackingService: AdjustTrackingService,
    private val app: App,
) : OnIsEnabledListener {

    override fun onIsEnabledRead(isEnabled: Boolean) {
        val adjust = adjustTrackingService.adjust
        // The SDK is set up with logs suppressed and the "production" environment. Lifecycle
        // callbacks are registered only after initSdk.
        val logLevel = LogLevel.SUPPRESS
        val adjustConfig = AdjustConfig(app, "ADJUST_APP_TOKEN", "production")
        adjustConfig.setLogLevel(logLevel)
        adjust.initSdk(adjustConfig)
        app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks(adjust))
    }
}
