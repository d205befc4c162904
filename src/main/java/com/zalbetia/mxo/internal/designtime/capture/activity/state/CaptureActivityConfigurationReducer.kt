/*
 * Keeps the capture activity configuration slice of the map-based QuatatoState. A reducer turns
 * actions into a new CaptureActivityConfigurationState, and a builder extension chains that
 * reducer after the previously combined one so it runs under a fixed key. The key is the state
 * class's simple name. The registration, the getter and the setter all share that key, so they
 * address the same map entry. Registering the slice a second time on one builder throws.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.state

import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.ClearState
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.SetOriginalCaptureActivity
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivity
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivityActivityType
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivityCompletion
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivityCustomerAttribute
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivityEnabled
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivityExistingId
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivityInteractionId
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivityName
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivityPath
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivityPointType
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction.UpdateCaptureActivityProposition
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Map key for the slice; simpleName is non-null for a named class, so the !! holds here, and
 * renaming the state class changes the key under which the entry is stored.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
val captureActivityConfigurationStateName: String = CaptureActivityConfigurationState::class.simpleName!!

internal fun CombinedReducerBuilder.addCaptureActivityConfigurationReducer() {
    val key = captureActivityConfigurationStateName
    val nextReducer = captureActivityConfigurationReducer()
    // seenKeys.add returns false for a duplicate, so adding this slice twice to one builder fails
    // with IllegalArgumentException instead of wrapping it twice.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // Captured into a local before combined is reassigned; reading combined inside the lambda
    // would see the new reducer and make it call itself without end.
    val lastReducer = combined
    // Chains onto the previous combined reducer and stores this slice under its key.
    combined = Reducer<QuatatoState> { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // The stored value is cast with as?, so a missing key or a value of another type reaches
        // the slice reducer as null.
        newState.set(
            key,
            nextReducer.invoke(newState.items[key] as? CaptureActivityConfigurationState, a)
        )
        // The map state returned by the earlier reducers is passed on, with this key updated after
        // all reducers added before it have run.
        newState
    }
}

/**
 * Actions that are not a CaptureActivityConfigurationAction pass the state through unchanged,
 * ClearState drops the slice to null, and every other capture action returns a copy.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal fun captureActivityConfigurationReducer(): Reducer<CaptureActivityConfigurationState> =
    Reducer { state: CaptureActivityConfigurationState?, action: Any ->
        var result: CaptureActivityConfigurationState? = state

        if (action is ClearState) {
            result = null
        } else {
            val capture = action as? CaptureActivityConfigurationAction
            if (capture != null) {
                // A capture action on an absent slice starts from a default state, so
                // UpdateCaptureActivityName("x") on null yields a default state whose
                // captureActivity name is x.
                val curr = state ?: CaptureActivityConfigurationState()
                // Customer attribute and proposition exclude each other: setting one nulls the
                // other, and both, like activityType, are written to the nested captureActivity
                // and to the top-level fields alike. UpdateCaptureActivity swaps the whole nested
                // activity and leaves those top-level fields as they were, while
                // SetOriginalCaptureActivity only stores the separate original snapshot.
                result = when (capture) {
                    is UpdateCaptureActivityInteractionId -> curr.copy(
                        captureActivity = curr.captureActivity.copy(
                            interactionId = capture.interactionId
                        )
                    )
                    is UpdateCaptureActivityName -> curr.copy(
                        captureActivity = curr.captureActivity.copy(
                            name = capture.name
                        )
                    )
                    is UpdateCaptureActivityPath -> curr.copy(
                        captureActivity = curr.captureActivity.copy(
                            path = capture.pointPath
                        )
                    )
                    is UpdateCaptureActivityPointType -> curr.copy(
                        captureActivity = curr.captureActivity.copy(
                            activityPointType = capture.activityPointType
                        )
                    )
                    is UpdateCaptureActivityCompletion -> curr.copy(
                        captureActivity = curr.captureActivity.copy(
                            completion = capture.completion
                        )
                    )
                    is UpdateCaptureActivityEnabled -> curr.copy(
                        captureActivity = curr.captureActivity.copy(
                            enabled = capture.enabled
                        )
                    )
                    is UpdateCaptureActivityCustomerAttribute -> curr.copy(
                        captureActivity = curr.captureActivity.copy(
                            proposition = null,
                            customerAttribute = capture.customerAttribute
                        ),
                        proposition = null,
                        customerAttribute = capture.customerAttribute
                    )
                    is UpdateCaptureActivityProposition -> curr.copy(
                        captureActivity = curr.captureActivity.copy(
                            proposition = capture.proposition,
                            customerAttribute = null
                        ),
                        proposition = capture.proposition,
                        customerAttribute = null
                    )
                    is UpdateCaptureActivityActivityType -> curr.copy(
                        captureActivity = curr.captureActivity.copy(
                            activityType = capture.activityType
                        ),
                        activityType = capture.activityType
                    )
                    is UpdateCaptureActivity -> curr.copy(
                        captureActivity = capture.captureActivity
                    )
                    is UpdateCaptureActivityExistingId -> curr.copy(
                        existingId = capture.id
                    )
                    is SetOriginalCaptureActivity -> curr.copy(
                        captureActivityOriginal = capture.captureActivity
                    )
                    is ClearState -> null
                } ?: result
            }
        }
        // Null after ClearState, the incoming state for unrelated actions, and otherwise the copy
        // built by the matching branch.
        result
    }

/**
 * A null QuatatoState, a missing key or an entry of another type all give null.
 */
fun QuatatoState?.getCaptureActivityConfigurationState(): CaptureActivityConfigurationState? =
    this?.items?.get(captureActivityConfigurationStateName) as? CaptureActivityConfigurationState

fun QuatatoState?.setCaptureActivityConfigurationState(item: CaptureActivityConfigurationState?) {
    // Does nothing when the receiver is null; otherwise writes item under the shared key.
    this?.set(captureActivityConfigurationStateName, item)
}
