/*
 * Stores the SDK config slice in the map-based state under a fixed key and gives it a getter and
 * setter. It also chains its reducer onto a combined reducer builder, so it runs after every
 * reducer added before it.
 */
package com.zalbetia.mxo.internal.designtime.sdkconfig.state

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The key comes from the class's simple name, so renaming SdkConfigState changes where the slice
 * is stored.
 */
internal val sdkConfigStateName = SdkConfigState::class.simpleName!!

internal val QuatatoState.sdkConfigState: SdkConfigState?
  get() = items[sdkConfigStateName] as? SdkConfigState

internal fun QuatatoState.setSdkConfigState(state: SdkConfigState?) {
  set(sdkConfigStateName, state)
}

internal fun CombinedReducerBuilder.addSdkConfigReducer() {
  val key = sdkConfigStateName
  val nextReducer = sdkConfigReducer()
  // Adding the same slice twice throws IllegalArgumentException before the chain is changed.
  require(seenKeys.add(key)) { "Key $key has already been added." }
  val lastReducer = combined
  // Chain the previous combined reducer with the reducer for this key's slice of the state map
  combined = Reducer { state, a ->
    val newState = requireNotNull(lastReducer.invoke(state, a)) {
      "expected state returned for map based state"
    }
    // If the stored value has another type, it is read as null, and the slice reducer starts from
    // scratch.
    newState.set(key, nextReducer.invoke(newState.items[key] as? SdkConfigState, a))
    newState
  }
}

internal fun sdkConfigReducer(): Reducer<SdkConfigState> =
  Reducer { state, action ->
    if (action is SdkConfigAction) {
      when (action) {
        is SdkConfigAction.SetSiteKey -> {
          (state ?: SdkConfigState()).copy(siteKey = action.siteKey)
        }
        is SdkConfigAction.SetCurrentConfiguration -> {
          // A null configuration still leaves a non-null state, with all three fields set to null.
          // ClearState instead removes the slice.
          with(state ?: SdkConfigState()) {
            copy(
              siteKey = action.config?.siteKey,
              touchpoint = action.config?.touchpoint,
              thinstance = action.config?.thinstance
            )
          }
        }
        SdkConfigAction.ClearState -> {
          null
        }
      }
    } else {
      if (action is SdkConfigAction.ClearState) {
        null
      } else {
        state
      }
    }
  }
