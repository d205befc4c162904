/*
 * Derives the pokerchip's loading, visibility and detached flags from the shared state by
 * composing selectors. The root selector reads the pokerchip slice, and small flag selectors read
 * single fields from it. The flags from that slice and from other features feed into loading, then
 * into visibility, while detachment is built separately from activity lifecycle info.
 */
@file:JvmName("PokerchipSelectors")

package com.zalbetia.mxo.internal.designtime.pokerchip.state

import com.zalbetia.mxo.internal.configuration.selectReleasesAreLoading
import com.zalbetia.mxo.internal.designtime.preview.ui.previewPanelOpen
import com.zalbetia.mxo.internal.designtime.touchpoints.selectIsCreatingTouchpoint
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceIsFetching
import com.zalbetia.mxo.internal.interactions.selectDesignTimeIsInteractionConfigLoading
import com.zalbetia.mxo.internal.interactions.selectDesignTimeIsUpdatingOnScreenInteractions
import com.zalbetia.mxo.internal.activitylifecycle.ActivityState
import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleInfo
import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedInfo
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.selectSdkMode
import com.zalbetia.mxo.internal.designtime.popover.state.popoverOpen
import com.zalbetia.mxo.internal.designtime.ui.navigation.selectNavigationActivityOpen
import com.zalbetia.mxo.internal.runtime.optimizations.notifications.fullscreen.state.selectFullScreenNotificationIsOpen
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * Yields null when either the state or its pokerchip slice is null, so each selector built on it
 * handles null.
 */
private val root: Selector<QuatatoState, PokerchipState?> = Selector { state -> state?.pokerchipState }

/**
 * Keeps null distinct from false, which visibility checks explicitly.
 */
val selectPokerchipIsDrawOverPermissionDenied: Selector<QuatatoState, Boolean?> = createUnsafeSelector(
    root,
) { it?.isDrawOverPermissionDenied }

/**
 * A missing pokerchip slice counts as closed.
 */
val selectPokerchipIsInvalidMessageOpen: Selector<QuatatoState, Boolean> = createSafeSelector(
    root,
) { it?.isInvalidMessageOpen ?: false }

/**
 * A missing pokerchip slice counts as not requesting, so it alone does not detach the chip.
 */
val selectPokerchipIsRequestingRequiredPermissions: Selector<QuatatoState, Boolean> =
    createSafeSelector(
        root,
    ) { it?.isRequestingRequiredPermissions ?: false }

/**
 * True while the workspace is fetching or a touchpoint is being created. Visibility reads this
 * both directly and through loading.
 */
private val isConfiguring: Selector<QuatatoState, Boolean> = createSafeSelector(
    selectWorkspaceIsFetching,
    selectIsCreatingTouchpoint,
) { isFetchingWorkspace, isCreatingTouchpoint -> isFetchingWorkspace || isCreatingTouchpoint }

/**
 * True if any one of the five panels or overlays is open, and any one of them hides the pokerchip.
 */
private val areOtherScreensOpen: Selector<QuatatoState, Boolean> = createSafeSelector(
    popoverOpen,
    selectNavigationActivityOpen,
    selectPokerchipIsInvalidMessageOpen,
    previewPanelOpen,
    selectFullScreenNotificationIsOpen,
) { popoverOpen, navigationActivityOpen, pokerchipInvalidMessageOpen, previewPanelOpen, fullScreenNotificationOpen ->
    popoverOpen || navigationActivityOpen || pokerchipInvalidMessageOpen || previewPanelOpen || fullScreenNotificationOpen
}

/**
 * Loading counts only in DESIGN_TIME_ON mode: with releases loading but another mode, the result
 * is false.
 */
val pokerchipLoading = createSafeSelector(
    selectReleasesAreLoading,
    selectDesignTimeIsInteractionConfigLoading,
    selectDesignTimeIsUpdatingOnScreenInteractions,
    isConfiguring,
    selectSdkMode,
) { isGettingLatestRelease, isInteractionConfigLoading, isUpdatingInteractionTypes, isConfiguring, mode ->
    (
        isGettingLatestRelease || isInteractionConfigLoading ||
            isUpdatingInteractionTypes || isConfiguring
        ) &&
        mode == SdkMode.DESIGN_TIME_ON
}

/**
 * The permission-denied flag arrives as hasDrawPermission, and visibility requires it to be null
 * or false. With no active activity, run yields null, and null == true is false, so the chip is
 * hidden.
 */
val pokerchipVisible = createSafeSelector(
    pokerchipLoading,
    areOtherScreensOpen,
    selectPokerchipIsDrawOverPermissionDenied,
    isConfiguring,
    selectActivityLifecycleInfo,
    selectActivityLifecycleResumedInfo,
) { isLoading, isOtherScreenOpen, hasDrawPermission, isConfiguringMobileTouchpoint, activeActivity, resumedActivity ->
    // do not show pokerchip if:
    // - WH configuration is in progress
    // - a panel screen is open
    // - SDK does not have permissions
    !isLoading &&
        !isOtherScreenOpen &&
        (hasDrawPermission == null || hasDrawPermission == false) &&
        !isConfiguringMobileTouchpoint &&
        activeActivity?.run {
            // Hides the chip when the active activity is the resumed one and it has reached
            // STOPPED.
            !(hash == resumedActivity?.hash && state == ActivityState.STOPPED)
        } == true
}

/**
 * When both lifecycle infos are null, the hashes match, but the null state is not DESTROYED. Then
 * only an ongoing permission request detaches the chip.
 */
val pokerchipDetached = createSafeSelector(
    selectActivityLifecycleInfo,
    selectActivityLifecycleResumedInfo,
    selectPokerchipIsRequestingRequiredPermissions,
) { activeActivity, resumedActivity, isRequestingRequiredPermissions ->
    (
        activeActivity?.hash == resumedActivity?.hash &&
            activeActivity?.state == ActivityState.DESTROYED
        ) ||
        isRequestingRequiredPermissions
}
