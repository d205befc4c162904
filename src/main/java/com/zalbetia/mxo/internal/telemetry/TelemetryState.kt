/*
 * Holds the build-tool and framework version strings that the telemetry builder writes out, each
 * defaulting to an empty string.
 */
package com.zalbetia.mxo.internal.telemetry

import com.zalbetia.mxo.internal.KeepName

@KeepName
data class TelemetryState(
    val gradleVersion: String = "",
    val gradleAndroidVersion: String = "",
    val gradleOrchestrationVersion: String = "",
    val framework: String = "",
    val frameworkVersion: String = "",
    val frameworkSdkVersion: String = ""
)
