/*
 * Builds selectors that read the pokerchip slice through a shared root and combine it with other
 * features' selectors into loading, visibility and detachment flags. The safe pokerchip selectors
 * turn a missing slice into false, while the draw-over selector can yield null, which the
 * visibility selector handles by comparing with true. Loading feeds into visibility, so any
 * loading work hides the pokerchip.
 */
@file:JvmName("PokerchipSelectors")

package com.quatato.android.infrastructure.features.pokerchip

import com.quatato.android.infrastructure.activitylifecycle.ActivityState
import com.quatato.android.infrastructure.activitylifecycle.selectActivityLifecycleInfo
import com.quatato.android.infrastructure.activitylifecycle.selectOnResumedActivityInfo
import com.quatato.android.infrastructure.configuration.selectIsCreatingTouchpoint
import com.quatato.android.infrastructure.configuration.selectIsFetchingWorkspace
import com.quatato.android.infrastructure.features.adminmode.selectIsAdminErrorDialogOpen
import com.quatato.android.infrastructure.features.interactions.selectIsInteractionContextLoading
import com.quatato.android.infrastructure.features.interactions.selectIsUpdatingOnScreenInteractions
import com.quatato.android.infrastructure.features.optimizations.notifications.fullscreen.selectFullScreenNotificationIsOpen
import com.quatato.android.infrastructure.features.popover.isPopoverOpen
import com.quatato.android.infrastructure.features.preview.isPreviewPanelOpen
import com.quatato.android.infrastructure.features.preview.selectIsLoadingReleases
import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.selectSdkMode
import com.quatato.android.infrastructure.login.isLoginScreenOpen
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

/**
 * Root of every pokerchip selector here; yields null when the state or its pokerchip slice is
 * missing.
 */
private val root: Selector<QuatatoState, PokerchipState?> = Selector { it?.pokerchipState }

val selectIsDrawOverPermissionDenied = createUnsafeSelector(root) { state ->
    state?.isDrawOverPermissionDenied
}
val selectIsInvalidMessageOpen = createSafeSelector(root) { state ->
    state?.isInvalidMessageOpen ?: false
}
val selectIsRequestingRequiredPermissions = createSafeSelector(root) { state ->
    state?.isRequestingRequiredPermissions ?: false
}
/**
 * True while the workspace is being fetched or a touchpoint created; both loading and visibility
 * use it.
 */
private val isConfiguring = createSafeSelector(
    selectIsFetchingWorkspace,
    selectIsCreatingTouchpoint
) { isFetchingWorkspace, isCreatingTouchpoint ->
    isFetchingWorkspace || isCreatingTouchpoint
}
/**
 * True when any of five other screens is open, including the pokerchip's own invalid-configuration
 * message.
 */
private val areOtherScreensOpen = createSafeSelector(
    isPopoverOpen,
    isLoginScreenOpen,
    selectIsInvalidMessageOpen,
    isPreviewPanelOpen,
    selectFullScreenNotificationIsOpen
) { isPopoverOpen, isLoginScreenOpen, isInvalidMessageOpen, isPreviewPanelOpen, isFullScreenNotificationOpen ->
    isPopoverOpen || isLoginScreenOpen || isInvalidMessageOpen || isPreviewPanelOpen || isFullScreenNotificationOpen
}
/**
 * Loading only counts in DESIGN_TIME_ON mode; for example, fetching releases in any other mode
 * gives false.
 */
val isPokerchipLoading = createSafeSelector(
    selectIsLoadingReleases,
    selectIsInteractionContextLoading,
    selectIsUpdatingOnScreenInteractions,
    isConfiguring,
    selectSdkMode
) { isLoadingReleases, isInteractionContextLoading, isUpdatingOnScreenInteractions, isConfiguring, sdkMode ->
    (isLoadingReleases || isInteractionContextLoading || isUpdatingOnScreenInteractions || isConfiguring) &&
        sdkMode == SdkMode.DESIGN_TIME_ON
}
val isPokerchipVisible = createSafeSelector(
    isPokerchipLoading,
    areOtherScreensOpen,
    selectIsDrawOverPermissionDenied,
    isConfiguring,
    selectActivityLifecycleInfo,
    selectOnResumedActivityInfo,
    selectIsAdminErrorDialogOpen
) { isPokerchipLoading, areOtherScreensOpen, isDrawOverPermissionDenied, isConfiguring, lifecycleInfo, resumedInfo, isAdminErrorDialogOpen ->
    when {
        // Checks run in order and the first true one hides the chip, so loading, open screens or
        // configuring win before permission and lifecycle checks.
        isPokerchipLoading || areOtherScreensOpen || isConfiguring -> false
        // A null flag, meaning no pokerchip slice, does not hide the chip.
        isDrawOverPermissionDenied == true -> false
        // Without lifecycle info the chip is hidden, and the next check relies on it being
        // non-null.
        lifecycleInfo == null -> false
        // Hidden while the resumed activity itself has been stopped
        (lifecycleInfo.hash == resumedInfo?.hash) && (lifecycleInfo.state == ActivityState.STOPPED) -> false
        isAdminErrorDialogOpen -> false
        else -> true
    }
}
/**
 * Detached when the resumed activity itself is destroyed, or while required permissions are being
 * requested. If both infos are null the hashes match but the state check is false, so only the
 * permission flag counts.
 */
val isPokerchipDetached = createSafeSelector(
    selectActivityLifecycleInfo,
    selectOnResumedActivityInfo,
    selectIsRequestingRequiredPermissions
) { lifecycleInfo, resumedInfo, isRequestingRequiredPermissions ->
    (lifecycleInfo?.hash == resumedInfo?.hash && lifecycleInfo?.state == ActivityState.DESTROYED) ||
        isRequestingRequiredPermissions
}
