package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull

/**
 * Falls back to [SdkMode.PREVIEW_WORKS] when the loaded releases contain none for the current preview mode.
 */
internal fun configurationReleaseForCurrentModeExistsEpic(): Epic<QuatatoState> = Epic { serviceLocator, actions, getState ->
    val releaseFailures = actions.filterIsInstance<ReleaseAction.ReleasesLoadSuccess>().mapNotNull {
        // Reads the mode that is current when the releases arrive, not when loading began.
        val state = getState() as QuatatoState
        val sdkMode = selectSdkMode(state)
        val release = it.releases.find { release ->
            release.sdkMode == sdkMode
        }

        // Only preview modes other than PREVIEW_WORKS fall back. A missing release in runtime or
        // design-time mode emits nothing.
        if (sdkMode in sdkModePreviewModes && sdkMode != SdkMode.PREVIEW_WORKS && release == null) {
            SdkModeAction.SdkModeChange(SdkMode.PREVIEW_WORKS)
        } else {
            // mapNotNull drops null, so no action is sent.
            null
        }
    }

    releaseFailures.catch { throwable ->
        (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).error(throwable)
    }
}
