package com.zalbetia.mxo.internal.designtime

import com.zalbetia.mxo.internal.designtime.touchpoints.selectIsCreatingTouchpoint
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceIsFetching
import com.zalbetia.mxo.internal.interactions.selectDesignTimeIsInteractionConfigLoading
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.selectSdkMode
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

/**
 * Design time [QuatatoState] selectors.
 */
internal object DesignTimeSelectors {

    /**
     * Combined boolean selector that determines every design time async API call is complete.
     */
    private val noPendingRequests: Selector<QuatatoState, Boolean> =
        createSafeSelector(
            selectIsCreatingTouchpoint,
            selectWorkspaceIsFetching,
            selectDesignTimeIsInteractionConfigLoading
        ) { isCreatingTouchpoint, isFetchingWorkspace, isLoadingInteractionConfig ->
            !isFetchingWorkspace && !isCreatingTouchpoint && !isLoadingInteractionConfig
        }

    /**
     * Indicates whether a design time [Touchpoint] can be loaded; ensuring that the [SdkMode] is
     * in a mode that supports design time loading.
     */
    val designTimeCanLoadInteractionContext: Selector<QuatatoState, Boolean> =
        createSafeSelector(
            noPendingRequests,
            selectSdkMode
        ) { noPendingRequests, sdkMode ->
            noPendingRequests && sdkMode != SdkMode.RUNTIME
        }
}
