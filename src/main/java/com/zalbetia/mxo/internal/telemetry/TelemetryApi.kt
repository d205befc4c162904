/*
 * Entry point for reporting framework telemetry. TelemetryData fields are nullable and default to
 * empty.
 */
package com.zalbetia.mxo.internal.telemetry

interface TelemetryApi {
    data class TelemetryData(
        val name: String? = "",
        val version: String? = "",
        val sdkVersion: String? = ""
    )

    fun updateFramework(data: TelemetryData?)
}
