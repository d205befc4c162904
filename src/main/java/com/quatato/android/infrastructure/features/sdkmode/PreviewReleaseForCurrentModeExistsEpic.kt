package com.quatato.android.infrastructure.features.sdkmode

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.features.preview.PreviewAction
import com.quatato.android.infrastructure.features.preview.PreviewUtils
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

/**
 * When releases are loaded while the SDK is in a preview mode and none of them
 * belongs to that mode, falls back to [SdkMode.PREVIEW_WORKS].
 */
fun previewReleaseForCurrentModeExistsEpic(): Epic<QuatatoState> =
    Epic { actions, getState ->
        actions.filterIsInstance<PreviewAction.LoadReleasesSuccess>()
            .mapLatest { success ->
                try {
                    // A missing mode counts as DESIGN_TIME_OFF. That is not a preview mode, so a
                    // state with no mode always yields NOOP.
                    val sdkMode = SdkModeSelectors.selectSdkMode(getState()) ?: SdkMode.DESIGN_TIME_OFF
                    if (previewModes.contains(sdkMode)) {
                        // An empty release list also triggers the fallback, because any() is false
                        // when there are no elements.
                        if (sdkMode != SdkMode.PREVIEW_WORKS &&
                            !success.releases.any { PreviewUtils.getSdkMode(it) == sdkMode }
                        ) {
                            // This is not emitted when the mode is already PREVIEW_WORKS.
                            SdkModeAction.ChangeMode(SdkMode.PREVIEW_WORKS)
                        } else {
                            EpicAction.NOOP
                        }
                    } else {
                        EpicAction.NOOP
                    }
                } catch (throwable: Throwable) {
                    // Failures are logged and mapped to NOOP so that one bad success does not end
                    // the action flow.
                    OneInternalProvider.getLogger().error(throwable)
                    EpicAction.NOOP
                }
            }
    }
