/*
 * Plugs telemetry into the map-based store state. The chained reducer runs the reducers added
 * before it first. It then reduces the slice stored under the TelemetryState simple name and
 * writes it back. The getter and setter extensions read and write that same slice.
 */
package com.zalbetia.mxo.internal.telemetry

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The key for the telemetry slice in the state map, taken from the class's simple name.
 */
val telemetryStateName: String = TelemetryState::class.java.simpleName

fun CombinedReducerBuilder.addTelemetryReducer() {
    val key = telemetryStateName
    val nextReducer = telemetryReducer()
    // A second registration on the same builder throws IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Chain the telemetry reducer after the previously combined reducers, storing its state under its key
    combined = Reducer { state: QuatatoState?, action: Any ->
        val newState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        }
        // Passes the current slice to the reducer, or null if it is absent or of another type. The
        // result is stored back into the same state object.
        newState.set(key, nextReducer.invoke(newState.items[key] as? TelemetryState, action))
        newState
    }
}

fun QuatatoState?.getTelemetryState() = this
    ?.items
    ?.get(telemetryStateName) as? TelemetryState

/**
 * Does nothing when the receiver is null.
 */
fun QuatatoState?.setTelemetryState(state: TelemetryState?) {
    this
        ?.set(
            key = telemetryStateName,
            value = state
        )
}

/**
 * Non-telemetry actions return the incoming state unchanged, even when it is null. A telemetry
 * action on null state starts from a default TelemetryState.
 */
fun telemetryReducer() = Reducer { state: TelemetryState?, action: Any ->
    (action as? TelemetryAction)?.let { telemetryAction ->
        (state ?: TelemetryState()).let { telemetryState ->
            when (telemetryAction) {
                is TelemetryAction.TelemetryUpdateFramework -> telemetryState.copy(
                    framework = telemetryAction.framework,
                    frameworkVersion = telemetryAction.frameworkVersion,
                    frameworkSdkVersion = telemetryAction.frameworkSdkVersion
                )

                is TelemetryAction.TelemetryUpdateOrchestration -> telemetryState.copy(
                    gradleVersion = telemetryAction.gradleVersion,
                    gradleAndroidVersion = telemetryAction.gradleAndroidVersion,
                    gradleOrchestrationVersion = telemetryAction.gradleOrchestrationVersion
                )
            }
        }
    } ?: state
}
