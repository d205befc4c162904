/*
 * Plugs the identity transfer slice into the combined map-based state, and gives typed read and
 * write access to that slice. The registration chains onto the builder's current reducer: it runs
 * the earlier reducers first, then stores this slice's reduced value under a key. That key is the
 * state class's simple name. The reducer handles only the disable-toggle action, and it fills in a
 * default state for any other action.
 */
package com.zalbetia.mxo.internal.identity.transfer.state

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * A single key is shared by the registration, getter, setter and name accessor. All four must
 * agree, or reads miss the stored slice.
 */
private val identityTransferConfigurationStateName =
  IdentityTransferState::class.simpleName!!

/**
 * Adds the [IdentityTransferState] reducer.
 */
fun CombinedReducerBuilder.addIdentityTransferReducer() {
  val key = identityTransferConfigurationStateName
  val nextReducer = identityTransferReducer()
  // Calling this twice on one builder fails here, because the key is already in `seenKeys`.
  require(seenKeys.add(key)) { "Key $key has already been added." }
  val lastReducer = combined
  // Chains the previous combined reducer with the identity transfer reducer under its key.
  combined = Reducer { state: QuatatoState?, a: Any ->
    val newState = requireNotNull(lastReducer.invoke(state, a)) {
      "expected state returned for map based state"
    }
    // A slot value that is absent or of another type reaches the reducer as null, so it is
    // replaced by a fresh state.
    newState[key] = nextReducer.invoke(newState.items[key] as? IdentityTransferState, a)
    newState
  }
}

/**
 * Retrieves the [IdentityTransferState] state.
 */
fun QuatatoState.getIdentityTransferConfigurationState(): IdentityTransferState? {
  // Null when the slice has not been stored yet or holds another type.
  return items[identityTransferConfigurationStateName] as? IdentityTransferState
}

/**
 * Retrieves the [IdentityTransferState] state name.
 */
fun getIdentityTransferConfigurationStateName() = identityTransferConfigurationStateName

/**
 * Sets the [IdentityTransferState] state.
 */
fun QuatatoState.setIdentityTransferConfigurationState(
  identityTransferState: IdentityTransferState?
) {
  // Passing null stores null under the key. The next reduction then recreates the default state.
  this[identityTransferConfigurationStateName] = identityTransferState
}

/**
 * Reducer for the [IdentityTransferState].
 */
@Suppress("ktlint:standard:function-signature")
fun identityTransferReducer(): Reducer<IdentityTransferState> =
  Reducer { state, action ->
    when (action) {
      is IdentityTransferAction.UpdateIdentityTransferDisabled ->
        state?.copy(isIdentityTransferDisabled = action.disable)
          ?: IdentityTransferState(isIdentityTransferDisabled = action.disable)

      else -> {
        // The first dispatch of any unrelated action creates the default state, so the slot is
        // filled after one pass. Later actions keep the existing instance.
        if (state == null) {
          IdentityTransferState()
        } else {
          state
        }
      }
    }
  }
