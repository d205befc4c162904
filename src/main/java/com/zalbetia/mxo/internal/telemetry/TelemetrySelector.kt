/*
 * Builds, from the SDK state, a function that produces a semicolon-separated telemetry string. The
 * root selector reads the telemetry state, and createSafeSelector combines it with the Android SDK
 * version and the runtime mode.
 */
package com.zalbetia.mxo.internal.telemetry

import com.zalbetia.mxo.internal.configuration.sdkModeIsInRuntime
import com.zalbetia.mxo.internal.phoneconfiguration.selectPhoneConfigurationAndroidSdkVersion
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

private val root: Selector<QuatatoState, TelemetryState> = Selector { state ->
    state.getTelemetryState()
}

private const val SdkName = "android"

private const val SdkVersion = "2.0.0"

/**
 * The result is a builder rather than a string, so the enabled flag is supplied at call time. A
 * null state yields empty fields, and both flags are written negated: for example, a null state,
 * SDK 33, enabled and in runtime give "android;33;2.0.0;;;;false;false;;;;".
 */
val telemetryBuilder: Selector<QuatatoState, (Boolean) -> String> = createSafeSelector(
    root,
    selectPhoneConfigurationAndroidSdkVersion,
    sdkModeIsInRuntime
) { telemetryState: TelemetryState?, androidVersion: Int, inRuntime: Boolean ->
    { enabled: Boolean ->
        String.format(
            "%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;",
            SdkName,
            androidVersion,
            SdkVersion,
            telemetryState?.framework ?: "",
            telemetryState?.frameworkVersion ?: "",
            telemetryState?.frameworkSdkVersion ?: "",
            enabled.not(),
            inRuntime.not(),
            telemetryState?.gradleVersion ?: "",
            telemetryState?.gradleAndroidVersion ?: "",
            telemetryState?.gradleOrchestrationVersion ?: ""
        )
    }
}
