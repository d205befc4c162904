/*
 * Plugs the preview UI reducer into the combined map-based state and adds a typed accessor for its
 * slice. The reducer creates the slice on entering a preview mode and removes it on switching to a
 * design-time or runtime mode. It opens or closes the panel on the matching actions and closes it
 * on orientation changes.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.SdkModeAction
import com.zalbetia.mxo.internal.configuration.sdkModeDesignTimeModes
import com.zalbetia.mxo.internal.configuration.sdkModePreviewModes
import com.zalbetia.mxo.internal.phoneconfiguration.PhoneConfigurationAction
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The reducer registration and the accessor both use this key, so their reads and writes meet in
 * the same slice.
 */
internal val previewUiStateName: String = PreviewUiState::class.simpleName!!

internal fun CombinedReducerBuilder.addPreviewUiReducer() {
    val key = previewUiStateName
    val nextReducer = previewUiReducer()
    // Registering twice throws IllegalArgumentException, which keeps one reducer per key.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Chains the preview UI reducer after the previously combined reducers, storing its state under its key.
    combined = Reducer<QuatatoState> { state, action ->
        val newState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        }
        // Earlier reducers run first. This reducer then sees only its own slice, which is null
        // when absent.
        newState.set(key, nextReducer.invoke(newState.items[key] as? PreviewUiState, action))
        newState
    }
}

internal var QuatatoState.previewUiState
    get(): PreviewUiState? =
        items[previewUiStateName] as? PreviewUiState

    set(value) =
        set(previewUiStateName, value)

/**
 * Open, close and orientation actions change only an existing state. While the state is null they
 * leave it null, so the panel can open only after a preview mode change has created the state.
 */
internal fun previewUiReducer() =
    Reducer<PreviewUiState?> { oldState, action ->

        when (action) {

            is PreviewUiAction.OpenPreviewPanel ->
                oldState?.copy(isPanelOpen = true)

            is PreviewUiAction.ClosePreviewPanel ->
                oldState?.copy(isPanelOpen = false)

            is SdkModeAction.SdkModeChange -> when {
                (action.sdkMode in sdkModeDesignTimeModes || action.sdkMode == SdkMode.RUNTIME) && oldState != null ->
                    null

                // An existing state is kept, so an already open panel stays open when the preview
                // mode changes again.
                action.sdkMode in sdkModePreviewModes ->
                    oldState ?: PreviewUiState()

                else -> oldState
            }

            is PhoneConfigurationAction.PhoneConfigurationUpdateOrientation ->
                oldState?.copy(isPanelOpen = false)

            else -> oldState
        }
    }
