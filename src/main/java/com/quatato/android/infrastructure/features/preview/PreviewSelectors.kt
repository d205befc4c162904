/*
 * Derives preview-panel state from QuatatoState through chained selectors. root picks the preview
 * slice, and selectLoadedReleases feeds lookups by release type and by the current SDK mode. Those
 * results feed panel visibility, the loading flags and the monitor URL. The safe selectors here
 * turn nulls into false or "" in their own bodies, while the unsafe ones can yield null. The three
 * top-level functions give plain callers the panel-open flag, the configuring flag and the
 * selected release id.
 */
@file:JvmName("PreviewSelectors")

package com.quatato.android.infrastructure.features.preview

import com.quatato.android.domain.features.preview.MonitorUrlBuilder
import com.quatato.android.domain.features.preview.SnapshotType
import com.quatato.android.infrastructure.authentication.selectIsAuthenticating
import com.quatato.android.infrastructure.configuration.selectIsCreatingTouchpoint
import com.quatato.android.infrastructure.configuration.selectIsFetchingWorkspace
import com.quatato.android.infrastructure.configuration.thinstanceAuthority
import com.quatato.android.infrastructure.configuration.workspaceId
import com.quatato.android.infrastructure.features.identity.selectTid
import com.quatato.android.infrastructure.features.interactions.selectIsInteractionContextLoading
import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.sdkIsInPreview
import com.quatato.android.infrastructure.features.sdkmode.selectSdkMode
import com.quatato.android.infrastructure.network.selectHasInternet
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

/**
 * Yields null when the state or its preview slice is missing, which the selectors below read as
 * closed with no releases.
 */
private val root = Selector<QuatatoState, PreviewState> {
    it?.previewState
}

private val selectIsOpen = createSafeSelector(root) {
    it?.isOpen == true
}

private val selectLoadedReleases = createUnsafeSelector(root) {
    it?.loadedReleases
}

val selectIsLoadingReleases = createSafeSelector(root) {
    it?.isLoadingReleases == true
}

/**
 * True for both a null list and an empty one.
 */
val releasesAreNullOrEmpty = createSafeSelector(selectLoadedReleases) {
    it.isNullOrEmpty()
}

/**
 * Picks the first loaded release whose own SDK mode matches the current mode, or null when none
 * matches or no list is loaded.
 */
val selectedRelease = createUnsafeSelector(selectLoadedReleases, selectSdkMode) { releases, sdkMode ->
    releases?.firstOrNull {
        it.getSdkMode() == sdkMode
    }
}

/**
 * Uses an empty string when no release is selected, which monitorUrl treats as missing.
 */
val selectedReleaseId = createSafeSelector(selectedRelease) {
    it?.id ?: ""
}


/**
 * Since && binds tighter than ||, the panel counts as open when it is open and a release is
 * selected, or when it is open while offline. For example, open, no release and online gives
 * false, but open, no release and offline gives true.
 */
val isPreviewPanelOpen = createSafeSelector(
    selectIsOpen,
    selectedRelease,
    selectHasInternet
) { isOpen, selectedRelease, hasInternet ->
    isOpen && selectedRelease != null || (isOpen && !hasInternet)
}

val showPreviewLoading = createSafeSelector(
    sdkIsInPreview,
    selectIsInteractionContextLoading,
    selectIsLoadingReleases,
    selectIsFetchingWorkspace,
    selectIsAuthenticating,
    selectIsCreatingTouchpoint,
    isPreviewPanelOpen
) {
    // Loading shows only in preview mode with the panel open, and only while at least one of the
    // five loading flags is set.
    sdkIsInPreview, isInteractionContextLoading, isLoadingReleases, isFetchingWorkspace, isAuthenticating, isCreatingTouchpoint, isPreviewPanelOpen ->
    sdkIsInPreview && isPreviewPanelOpen && (isInteractionContextLoading || isLoadingReleases || isFetchingWorkspace || isAuthenticating || isCreatingTouchpoint)
}


// Release types: 0 = in the works, 1 = launchpad, 2 = live
val launchPadRelease = createUnsafeSelector(selectLoadedReleases) {
    it?.find { it.releaseType == 1 }
}

val hasLaunchpad = createSafeSelector(launchPadRelease) {
    it != null
}


val inTheWorksRelease = createUnsafeSelector(selectLoadedReleases) {
    it?.find { it.releaseType == 0 }
}

val hasInTheWorks = createSafeSelector(inTheWorksRelease) {
    it != null
}

val liveRelease = createUnsafeSelector(selectLoadedReleases) {
    it?.find { it.releaseType == 2 }
}

val monitorUrl = createUnsafeSelector(
    thinstanceAuthority,
    selectedReleaseId,
    selectSdkMode,
    workspaceId,
    selectTid,
) { host, selectedReleaseId, sdkModeValue, previewWorkspaceId, previewTid ->
    if (host.isNullOrEmpty() || selectedReleaseId.isEmpty() || previewWorkspaceId.isEmpty() || previewTid.isEmpty() || sdkModeValue == null || sdkModeValue == SdkMode.RUNTIME) {
        // A missing host, release id, workspace id or tid, a null mode or RUNTIME mode all mean
        // there is no URL.
        return@createUnsafeSelector null
    }

    // Any other non-runtime mode falls back to IN_THE_WORKS.
    val snapshotType = when (sdkModeValue) {
        SdkMode.PREVIEW_LAUNCHPAD -> SnapshotType.LAUNCHPAD
        SdkMode.PREVIEW_WORKS -> SnapshotType.IN_THE_WORKS
        else -> SnapshotType.IN_THE_WORKS
    }

    // A builder exception yields null instead of propagating, and monitorUrlString then shows "".
    try {
        val url = MonitorUrlBuilder()
            .host(host)
            .snapshot(selectedReleaseId)
            .snapshotType(snapshotType)
            .workspaceId(previewWorkspaceId)
            .tid(previewTid).build()

        url
    } catch (e: Exception) {
        null
    }
}

val hasLive = createSafeSelector(liveRelease) { it != null }

val monitorUrlString = createSafeSelector(monitorUrl) {
    it?.toString() ?: ""
}


val previewPanelVisibleInformation = createSafeSelector(
    hasInTheWorks,
    hasLaunchpad,
    hasLive,
    selectHasInternet
) { hasInTheWorks, hasLaunchpad, hasLive, hasNetwork ->
    if (hasNetwork) {
        // Online, the panel reports which of the three release kinds are loaded.
        PreviewPanelVisibleInformation(
            hasInTheWorks,
            hasLaunchpad,
            hasLive
        )
    } else {
        // Offline, the release flags are ignored and the no-argument constructor is used.
        PreviewPanelVisibleInformation()
    }
}


/**
 * Unlike showPreviewLoading, this ignores authentication and does not require preview mode or an
 * open panel.
 */
val previewIsConfiguring = createSafeSelector(
    selectIsInteractionContextLoading,
    selectIsLoadingReleases,
    selectIsFetchingWorkspace,
    selectIsCreatingTouchpoint,
) { isInteractionContextLoading,isLoadingReleases, isFetchingWorkspace, isCreatingTouchpoint->
    isInteractionContextLoading || isLoadingReleases  || isFetchingWorkspace || isCreatingTouchpoint
}

/**
 * Plain function wrappers so callers can read these values without holding the selector objects.
 */
fun getIsPreviewPanelOpen(state: QuatatoState): Boolean = isPreviewPanelOpen(state)

fun getPreviewIsConfiguring(state: QuatatoState): Boolean = previewIsConfiguring(state)

fun getSelectedReleaseId(state: QuatatoState): String = selectedReleaseId(state)
