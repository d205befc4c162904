/*
 * Keeps the release slice of the map-based QuatatoState under one key. The accessors read and
 * write that slice, and addReleaseReducer runs the release reducer after whatever reducer was
 * combined before it. releaseReducer builds the next slice from release load actions, SDK mode
 * changes and configuration updates.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

internal val releaseStateName: String = ReleaseState::class.simpleName!!

internal val QuatatoState.releaseState: ReleaseState? get() = items[releaseStateName] as? ReleaseState

internal fun QuatatoState.setReleaseState(releaseState: ReleaseState?) {
    set(releaseStateName, releaseState)
}

internal fun CombinedReducerBuilder.addReleaseReducer() {
    val key = releaseStateName
    val nextReducer = releaseReducer()
    // Adding the reducer twice fails here, because seenKeys.add returns false for a key it already
    // holds.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Runs the previously combined reducer, then stores the release reducer's result under its key.
    combined = Reducer { state, action ->
        val newState = requireNotNull(lastReducer(state, action)) { "expected state returned for map based state" }
        // The slice is read from the state returned by the earlier reducers, not from the incoming
        // state.
        newState.set(key, nextReducer(newState.items[key] as? ReleaseState, action))
        newState
    }
}

internal fun releaseReducer(): Reducer<ReleaseState> = Reducer { state, action ->
    when (action) {
        is ReleaseAction -> {
            val stateOrDefault = state ?: ReleaseState()

            when (action) {
                // ReleasesLoad leaves the slice untouched, so a null slice stays null.
                ReleaseAction.ReleasesLoad -> state
                is ReleaseAction.ReleasesLoadStart ->
                    stateOrDefault.copy(isLoadingReleases = true, loadingReleasesErrorCode = null, loadingReleasesError = null)
                is ReleaseAction.ReleasesLoadSuccess ->
                    stateOrDefault.copy(isLoadingReleases = false, loadingReleasesErrorCode = null, loadingReleasesError = null, loadedReleases = action.releases)
                is ReleaseAction.ReleasesLoadFailure ->
                    stateOrDefault.copy(isLoadingReleases = false, loadingReleasesErrorCode = action.systemCode, loadingReleasesError = action.throwable, loadedReleases = emptyList())
            }
        }
        is SdkModeAction.SdkModeChange -> {
            val sdkMode = action.sdkMode

            // Switching to RUNTIME with a slice present yields null. Switching to a preview mode
            // with no slice creates a default ReleaseState. Any other case keeps the state.
            when {
                (sdkMode in sdkModeDesignTimeModes || sdkMode == SdkMode.RUNTIME) && state != null -> null
                sdkMode in sdkModePreviewModes && state == null -> ReleaseState()
                else -> state
            }
        }
        is ConfigurationAction.ConfigurationUpdate -> {
            // Loading flags and errors survive, and a null slice stays null.
            state?.copy(loadedReleases = emptyList())
        }
        else -> state
    }
}
