/*
 * Derives preview-panel UI values from the shared QuatatoState by composing selectors. The panel's
 * open flag is read from PreviewUiState and combined with release, network, workspace, identity
 * and loading selectors from other state slices. previewPanelOpen feeds previewLoading, and
 * previewMonitorUrl feeds previewMonitorUrlString, so these values rest on selectors declared
 * above them. The monitor URL is built from the configuration authority, selected release id, SDK
 * mode, workspace id and identity tid. It comes out null whenever any of those inputs is missing
 * or the builder throws.
 */
@file:JvmName("PreviewUiSelectors")

package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.ReleaseType
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.configurationThinstanceAuthority
import com.zalbetia.mxo.internal.configuration.releaseCurrentlySelected
import com.zalbetia.mxo.internal.configuration.releaseCurrentlySelectedIdRaw
import com.zalbetia.mxo.internal.configuration.releasesHasInTheWorks
import com.zalbetia.mxo.internal.configuration.releasesHasLaunchpad
import com.zalbetia.mxo.internal.configuration.releasesHasLive
import com.zalbetia.mxo.internal.configuration.sdkModeIsInPreview
import com.zalbetia.mxo.internal.configuration.selectReleasesAreLoading
import com.zalbetia.mxo.internal.configuration.selectSdkMode
import com.zalbetia.mxo.internal.designtime.authorization.selectAuthorizationIsAuthenticating
import com.zalbetia.mxo.internal.designtime.touchpoints.selectIsCreatingTouchpoint
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceIsFetching
import com.zalbetia.mxo.internal.identity.selectIdentityTidRaw
import com.zalbetia.mxo.internal.interactions.selectDesignTimeIsInteractionConfigLoading
import com.zalbetia.mxo.internal.network.http.HttpURL
import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private typealias State = QuatatoState

/**
 * Entry selector for this slice; a null state and a missing preview slice both yield null.
 */
private val root: Selector<State, PreviewUiState?> = Selector { state ->
    state?.previewUiState
}

/**
 * A null slice counts as a closed panel.
 */
private val selectIsOpen: Selector<State, Boolean> = createSafeSelector(root) { state ->
    state != null && state.isPanelOpen
}

/**
 * The panel counts as open only when its flag is set and either a release is selected or there is
 * no internet. For example, open with no release while offline gives true, but open with no
 * release while online gives false.
 */
public val previewPanelOpen: Selector<State, Boolean> = createSafeSelector(
    selectIsOpen,
    releaseCurrentlySelected,
    selectNetworkHasInternet,
) { isOpen, data, hasInternet ->
    (isOpen && data != null) || (isOpen && !hasInternet)
}

/**
 * True only in preview SDK mode, with the panel shown as previewPanelOpen defines it, and with at
 * least one of the five fetch, auth or create flags set.
 */
public val previewLoading: Selector<QuatatoState, Boolean> = createSafeSelector(
    sdkModeIsInPreview,
    selectDesignTimeIsInteractionConfigLoading,
    selectReleasesAreLoading,
    selectWorkspaceIsFetching,
    selectAuthorizationIsAuthenticating,
    selectIsCreatingTouchpoint,
    previewPanelOpen
) { isInPreview, isConfigurationLoading, areReleasesLoading, isWorkspaceFetching, isAuthenticating, isTouchpointCreating, isPanelOpen ->
    isInPreview && isPanelOpen && (
        isConfigurationLoading || areReleasesLoading || isWorkspaceFetching || isAuthenticating || isTouchpointCreating
        )
}

/**
 * Preview monitor URL
 */
public val previewMonitorUrl: Selector<State, HttpURL?> = createUnsafeSelector(
    configurationThinstanceAuthority,
    releaseCurrentlySelectedIdRaw,
    selectSdkMode,
    selectWorkspaceId,
    selectIdentityTidRaw
) { authority, releaseId, sdkMode, workspaceId, tidString ->
    if (authority.isNullOrEmpty() || releaseId.isEmpty() || workspaceId == null || tidString.isEmpty() || sdkMode == SdkMode.RUNTIME) return@createUnsafeSelector null

    // RUNTIME has already returned null above, so any other mode that is not launchpad falls back
    // to in-the-works.
    val releaseType = when (sdkMode) {
        SdkMode.PREVIEW_WORKS -> ReleaseType.IN_THE_WORKS
        SdkMode.PREVIEW_LAUNCHPAD -> ReleaseType.LAUNCHPAD
        else -> ReleaseType.IN_THE_WORKS
    }

    // Any exception from the builder becomes a null URL instead of reaching the caller.
    try {
        monitorUrlBuilder {
            hostAuthority = authority
            tid = tidString
            this.releaseType = releaseType
            this.releaseId = releaseId
            this.workspaceId = workspaceId.toString()
        }
    } catch (e: Exception) {
        null
    }
}

public val previewMonitorUrlString: Selector<State, String> = createSafeSelector(
    previewMonitorUrl
) {
    // A null URL becomes an empty string, so consumers always get a non-null value.
    it?.toString().orEmpty()
}

/**
 * Preview panel component information
 */
public val previewPanelVisibleInformation: Selector<State, PreviewPanelVisibleInformation> =
    createSafeSelector(
        releasesHasInTheWorks,
        releasesHasLaunchpad,
        releasesHasLive,
        selectNetworkHasInternet,
    ) { hasInTheWorks, hasLaunchpad, hasLive, hasInternet ->
        if (hasInternet) {
            PreviewPanelVisibleInformation(
                hasInTheWorks = hasInTheWorks,
                hasLaunchpad = hasLaunchpad,
                hasLive = hasLive
            )
        } else {
            // When offline, the release flags are ignored and the constructor defaults are used.
            PreviewPanelVisibleInformation()
        }
    }

/**
 * Is preview fetching or creating resources
 */
public val previewIsConfiguring: Selector<QuatatoState, Boolean> = createSafeSelector(
    selectDesignTimeIsInteractionConfigLoading,
    selectReleasesAreLoading,
    selectWorkspaceIsFetching,
    selectIsCreatingTouchpoint
) { isInteractionConfigLoading, areReleasesLoading, isWorkspaceFetching, isCreatingTouchpoint ->
    isInteractionConfigLoading || areReleasesLoading || isWorkspaceFetching || isCreatingTouchpoint
}
