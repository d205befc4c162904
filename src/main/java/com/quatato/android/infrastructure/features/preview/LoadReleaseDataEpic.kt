/*
 * Loads preview releases from the design-time backend when the SDK mode changes or a touchpoint is
 * created, running the work on the IO dispatcher. Each such action is checked against the current
 * state (internet, authentication, SDK mode). If it qualifies, load emits a start action, then a
 * success or failure action, back into the action stream.
 */
package com.quatato.android.infrastructure.features.preview

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.PreviewCode
import com.quatato.android.infrastructure.authentication.AuthenticationSelectors
import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.SdkModeAction
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors
import com.quatato.android.infrastructure.features.sdkmode.previewModes
import com.quatato.android.infrastructure.network.NetworkSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * flatMapMerge runs one inner flow per matching action at the same time, so two quick actions can
 * both trigger loads, and their start and success actions may interleave.
 */
fun loadReleaseDataEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = { actions, getState ->
    actions
        .filter { action -> action is SdkModeAction.ChangeMode || action is ConfigurationAction.CreateTouchpointSuccess }
        .flatMapMerge { action ->
            flow {
                try {
                    val state = getState()

                    // Without internet, nothing is emitted for this action, not even
                    // LoadReleasesStart.
                    if (NetworkSelectors.selectHasInternet(state)) {
                        // A mode change needs authentication; a new touchpoint only needs a preview mode
                        val dispatchBackendLoad = AuthenticationSelectors.isAuthenticated(state) &&
                                (action is SdkModeAction.ChangeMode && previewModes.contains(action.sdkMode)) ||
                                (action is ConfigurationAction.CreateTouchpointSuccess && SdkModeSelectors.selectSdkMode(state).let { sdkMode ->
                                    previewModes.contains(sdkMode ?: SdkMode.RUNTIME)
                                })

                        // Because && binds tighter than ||, authentication gates only the
                        // ChangeMode branch. A touchpoint created while no SDK mode is set is
                        // judged as RUNTIME.
                        if (dispatchBackendLoad) {
                            load { emit(it) }
                        }
                    }
                } catch (e: Throwable) {
                    // Only failures while reading state or selectors reach here and are just
                    // logged; errors inside load become LoadReleasesFailure instead.
                    OneInternalProvider.getLogger().error(e)
                }
            }.flowOn(epicDispatchers.io)
        }
}

private suspend fun load(emit: suspend (PreviewAction) -> Unit) {
    try {
        emit(PreviewAction.LoadReleasesStart)

        // Only releases that are in the works, live or launchpad are kept. With no design-time
        // controller, orEmpty turns null into an empty list, so success is emitted with zero
        // releases.
        val releases = OneInternalProvider.getDesignTimeNetworkController()
            ?.let { designTimeNetworkController ->
                PreviewUtils.loadPreviewReleases(designTimeNetworkController)
            }
            ?.filter { releaseData ->
                PreviewUtils.isInTheWorks(releaseData) ||
                        releaseData.isLive() ||
                        releaseData.isLaunchpad()
            }
            ?.map { releaseData -> PreviewUtils.toReleaseDataModel(releaseData) }.orEmpty()

        emit(PreviewAction.LoadReleasesSuccess(releases))
    } catch (throwable: Throwable) {
        // Any throwable from loading, filtering, mapping or emitting success ends up here as a
        // generic load error.
        emit(PreviewAction.LoadReleasesFailure(PreviewCode.LOAD_RELEASES_ERROR_GENERIC, throwable))
    }
}
