package com.zalbetia.mxo.internal.designtime.adminmode

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The class's simple name is the map key, so renaming the class changes where the state is stored.
 */
private val adminModeStateName: String =
    AdminModeState::class.simpleName!!

/**
 * Adds admin mode state to [CombinedReducerBuilder.combined].
 *
 * @receiver [CombinedReducerBuilder] The combined reducer builder.
 */
internal fun CombinedReducerBuilder.addAdminModeReducer() {
    val key = adminModeStateName
    val nextReducer = adminModeReducer()
    // Registering the same key twice throws here, so this reducer cannot silently replace one
    // added earlier.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // Captured before reassigning combined; reading combined inside the new lambda would call this
    // reducer from itself.
    val lastReducer = combined
    // Chain the previous reducer and store the admin mode state under its key.
    combined = Reducer<QuatatoState> { state, action ->
        val combinedState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        }
        // A stored item of another type reads as null, so the reducer starts again from defaults.
        combinedState.set(
            key,
            nextReducer.invoke(combinedState.items[key] as? AdminModeState, action)
        )
        combinedState
    }
}

/**
 * Returns the admin mode [Reducer] that reduces any of the [AdminModeAction].
 */
internal fun adminModeReducer(): Reducer<AdminModeState?> =
    Reducer { adminModeState, actionPayload ->
        val action = actionPayload as? AdminModeAction
            ?: return@Reducer adminModeState

        // Only an admin mode action creates the state; other actions return it unchanged, even
        // when null.
        val newAdminModeState = adminModeState
            ?: AdminModeState()
        // Only the failure action writes systemCode and throwable; the others leave them as they
        // were.
        when (action) {
            is AdminModeAction.AdminViewsCreated ->
                newAdminModeState
                    .copy(
                        adminViewsCreated = true,
                        isUpdatingAdminViews = false
                    )
            is AdminModeAction.AdminViewsDestroyed ->
                newAdminModeState
                    .copy(
                        adminViewsCreated = false,
                        isUpdatingAdminViews = false
                    )
            is AdminModeAction.UpdatingAdminViewFailure ->
                newAdminModeState
                    .copy(
                        systemCode = action.systemCode,
                        throwable = action.throwable,
                        isUpdatingAdminViews = false
                    )
            is AdminModeAction.UpdatingAdminViews ->
                newAdminModeState
                    .copy(
                        isUpdatingAdminViews = true
                    )
        }
    }

/**
 * Returns [AdminModeState] as a [QuatatoState] item.
 */
internal fun QuatatoState.getAdminModeState(): AdminModeState? =
    items[adminModeStateName] as? AdminModeState

/**
 * Returns admin mode state name.
 */
internal fun getAdminModeStateName(): String =
    adminModeStateName

/**
 * Sets admin mode state in [QuatatoState].
 *
 * @receiver [QuatatoState] The state.
 * @param adminModeState The admin mode state.
 */
internal fun QuatatoState.setAdminModeState(adminModeState: AdminModeState?) {
    set(
        adminModeStateName,
        adminModeState
    )
}
