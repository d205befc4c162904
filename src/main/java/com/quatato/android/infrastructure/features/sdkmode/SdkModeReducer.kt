/*
 * Updates only the sdkModeState part of QuatatoState. Mode actions set the current mode or the
 * previous design-time mode. Three failures (workspace fetch, interaction context load, release
 * load) force DESIGN_TIME_OFF. Any other action returns the state unchanged. Each branch copies
 * both the outer state and the nested sdkModeState, so untouched fields keep their values.
 */
package com.quatato.android.infrastructure.features.sdkmode

import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.infrastructure.features.interactions.InteractionContextAction
import com.quatato.android.infrastructure.features.preview.PreviewAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

fun sdkModeReducer(): Reducer<QuatatoState> =
    Reducer { state, action ->
        when (action) {
            is SdkModeAction -> {
                // This inner when is exhaustive over the sealed SdkModeAction, so adding a subtype
                // needs a branch here.
                when (action) {
                    is SdkModeAction.ChangeMode -> {
                        state.copy(
                            sdkModeState =
                            state.sdkModeState.copy(sdkMode = action.sdkMode)
                        )
                    }
                    is SdkModeAction.UpdateLastDesignTimeMode -> {
                        state.copy(
                            sdkModeState =
                            state.sdkModeState.copy(previousDesignTimeMode = action.previousDesignTimeMode)
                        )
                    }
                }
            }
            is ConfigurationAction.FetchWorkspaceFailure -> {
                state.copy(sdkModeState = state.sdkModeState.copy(sdkMode = SdkMode.DESIGN_TIME_OFF))
            }
            is InteractionContextAction.LoadInteractionContextFailure -> {
                state.copy(sdkModeState = state.sdkModeState.copy(sdkMode = SdkMode.DESIGN_TIME_OFF))
            }
            is PreviewAction.LoadReleasesFailure -> {
                // A failed release load sets DESIGN_TIME_OFF, which is outside previewModes,
                // rather than falling back to PREVIEW_WORKS.
                state.copy(sdkModeState = state.sdkModeState.copy(sdkMode = SdkMode.DESIGN_TIME_OFF))
            }
            else -> state
        }
    }
