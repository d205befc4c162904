/*
 * Selectors that derive booleans about the interaction context from QuatatoState. The two flag
 * selectors read the sub-state and treat a missing one as false. The loading flag feeds
 * noPendingRequests together with the touchpoint-creation and workspace-fetch flags, and
 * canLoadInteractionContext adds a mode check on top of that. canUpdateOfflinePlaceholders
 * combines the configuration, SDK-mode and authentication selectors.
 */
@file:JvmName("InteractionSelectors")

package com.quatato.android.infrastructure.features.interactions

import com.quatato.android.infrastructure.authentication.AuthenticationSelectors
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.configuration.OneMode
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector

/**
 * Both the state and its sub-state may be null, so this returns null instead of throwing.
 */
private val selectInteractionContextState: Selector<QuatatoState, InteractionContextState?> =
    Selector { state -> state?.interactionContextState }

val selectIsInteractionContextLoading: Selector<QuatatoState, Boolean> = createSafeSelector(
    selectInteractionContextState
) { interactionContext -> interactionContext?.isInteractionContextLoading == true }

val selectIsUpdatingOnScreenInteractions: Selector<QuatatoState, Boolean> = createSafeSelector(
    selectInteractionContextState
) { interactionContext -> interactionContext?.isUpdatingOnScreenInteractions == true }

/**
 * True only when none of the three requests is in flight. For example, a workspace fetch alone
 * makes this false.
 */
private val noPendingRequests: Selector<QuatatoState, Boolean> = createSafeSelector(
    ConfigurationSelectors.selectIsCreatingTouchpoint,
    ConfigurationSelectors.selectIsFetchingWorkspace,
    selectIsInteractionContextLoading
) { isCreatingTouchpoint, isFetchingWorkspace, isFetchingInteractionContext ->
    !isCreatingTouchpoint && !isFetchingWorkspace && !isFetchingInteractionContext
}

/**
 * Loading is also refused in USER mode. For example, with no pending requests and mode USER, the
 * result is false.
 */
val canLoadInteractionContext: Selector<QuatatoState, Boolean> =
    createSafeSelector(noPendingRequests, ConfigurationSelectors.selectOneMode) { _noPendingRequests, oneMode ->
        _noPendingRequests && oneMode != OneMode.USER
    }

/**
 * Design time always blocks the update. Runtime alone is enough, while preview also needs
 * authentication, and the configuration must be valid in every case. For example, preview with a
 * valid configuration but no authentication gives false.
 */
val canUpdateOfflinePlaceholders: Selector<QuatatoState, Boolean> = createSafeSelector(
    ConfigurationSelectors.isValidConfiguration(),
    SdkModeSelectors.sdkIsInRuntime,
    SdkModeSelectors.sdkIsInPreview,
    SdkModeSelectors.sdkIsInDesignTime,
    AuthenticationSelectors.isAuthenticated()
) { isValidConfiguration, sdkIsInRuntime, sdkIsInPreview, sdkIsInDesignTime, isAuthenticated ->
        !sdkIsInDesignTime &&
        (sdkIsInRuntime || (sdkIsInPreview && isAuthenticated)) &&
        isValidConfiguration
}

// TODO - make invoke method
fun getIsInteractionContextLoading(state: QuatatoState): Boolean = selectIsInteractionContextLoading.invoke(state)
