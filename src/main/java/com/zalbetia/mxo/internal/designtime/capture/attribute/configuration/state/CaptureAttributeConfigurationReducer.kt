/*
 * Keeps the capture attribute configuration state as one entry of the map based QuatatoState,
 * keyed by its class name. The registration function chains that entry's reducer after the
 * builder's existing reducer, while the getter and setter reach the same entry directly.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

internal val captureAttributeConfigurationStateName: String = CaptureAttributeConfigurationState::class.simpleName!!

internal fun CombinedReducerBuilder.addCaptureAttributeConfigurationReducer() {
     val key = captureAttributeConfigurationStateName
     val nextReducer = captureAttributeConfigurationReducer()
     // Checked before combined is replaced, so a duplicate registration throws and leaves the
     // chain unchanged.
     require(seenKeys.add(key)) { "Key $key has already been added." }
     // Held locally since combined is reassigned below; the new reducer must call the previous
     // chain, not itself.
     val lastReducer = combined
     // Chains the previous reducer and stores this reducer's result under its key in the map based state
     combined = Reducer<QuatatoState> { state, a ->
          val newState = requireNotNull(lastReducer.invoke(state, a)) { "expected state returned for map based state" }
          // An entry of another type is read as null; a null result, as after ClearState, is still
          // stored under the key.
          newState.set(key, nextReducer.invoke(newState.items[key] as? CaptureAttributeConfigurationState, a))
          newState
     }
}

internal fun captureAttributeConfigurationReducer() : Reducer<CaptureAttributeConfigurationState> {
    return Reducer<CaptureAttributeConfigurationState> { state, action ->
        val mutableState = state ?: CaptureAttributeConfigurationState()
        // A missing state is defaulted only for configuration actions to copy; any other action
        // returns the incoming state, even when it is null.
        when (action) {
            is CaptureAttributeConfigurationAction -> mutableState.run {
                // Single-field updates copy the current captureAttribute and change only that
                // field; the customer attribute update sets customerAttribute beside it instead.
                when (action) {
                    is CaptureAttributeConfigurationAction.ClearState -> null
                    is CaptureAttributeConfigurationAction.SetOriginalCaptureAttribute -> copy(originalCaptureAttribute = action.captureAttribute)
                    is CaptureAttributeConfigurationAction.UpdateExistingId -> copy(existingId = action.id)
                    is CaptureAttributeConfigurationAction.UpdateCaptureAttribute -> copy(captureAttribute = action.captureAttribute)
                    is CaptureAttributeConfigurationAction.UpdateCaptureAttributeName -> copy(captureAttribute = captureAttribute.copy(name = action.name))
                    is CaptureAttributeConfigurationAction.UpdateCaptureAttributeEnabled -> copy(captureAttribute = captureAttribute.copy(enabled = action.enabled))
                    is CaptureAttributeConfigurationAction.UpdateCaptureAttributePath -> copy(captureAttribute = captureAttribute.copy(path = action.pointPath))
                    is CaptureAttributeConfigurationAction.UpdateCaptureAttributeElementType -> copy(captureAttribute = captureAttribute.copy(elementType = action.elementType))
                    is CaptureAttributeConfigurationAction.UpdateCaptureAttributeCustomerAttribute -> copy(customerAttribute = action.customerAttribute)
                    is CaptureAttributeConfigurationAction.UpdateCaptureAttributeInteractionId -> copy(captureAttribute = captureAttribute.copy(interactionId = action.interactionId))
                }
            } ?: if (action is CaptureAttributeConfigurationAction.ClearState) null else state
            else -> state
        }
    }
}

/**
 * Null for a null receiver, a missing entry or an entry of another type.
 */
internal fun QuatatoState?.getCaptureAttributeConfigurationState() = this?.items?.get(captureAttributeConfigurationStateName).takeIf { it is CaptureAttributeConfigurationState } as? CaptureAttributeConfigurationState

/**
 * No-op on a null receiver.
 */
internal fun QuatatoState?.setCaptureAttributeConfigurationState(state: CaptureAttributeConfigurationState?) {
    this?.set(captureAttributeConfigurationStateName, state)
}
