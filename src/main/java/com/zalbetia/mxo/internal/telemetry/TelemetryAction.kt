/*
 * Actions for the telemetry reducer: one sets the framework name and versions, the other sets the
 * Gradle versions. All fields default to empty.
 */
package com.zalbetia.mxo.internal.telemetry

sealed class TelemetryAction {
    data class TelemetryUpdateFramework(
        val framework: String = "",
        val frameworkVersion: String = "",
        val frameworkSdkVersion: String = ""
    ) : TelemetryAction()

    data class TelemetryUpdateOrchestration(
        val gradleVersion: String = "",
        val gradleAndroidVersion: String = "",
        val gradleOrchestrationVersion: String = ""
    ) : TelemetryAction()
}
