@file:JvmName("AdminModeSelectors")

package com.zalbetia.mxo.internal.designtime.adminmode

import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.interactions.selectDesignTimeIsInteractionConfigLoading
import com.zalbetia.mxo.internal.interactions.selectDesignTimeIsUpdatingOnScreenInteractions
import com.zalbetia.mxo.internal.designtime.authorization.authorizationIsAuthenticated
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

/*
 * Selectors for retrieving design time state for admin mode.
 */

private val root = Selector<QuatatoState, AdminModeState?> { state ->
    state?.getAdminModeState()
}

/**
 * Returns whether admin mode views are created.
 */
internal val selectAdminModeViewsCreated = createSafeSelector(
    root
) { adminModeState ->
    adminModeState?.adminViewsCreated ?: false
}

/**
 * Returns whether admin mode views are updating.
 */
internal val selectAdminModeIsUpdatingViews = createSafeSelector(
    root
) { adminModeState ->
    adminModeState?.isUpdatingAdminViews ?: false
}

/**
 * Returns whether an admin mode view can be rendered:
 * - Mobile interaction configuration is not loading.
 * - Mobile on screen interactions are not updating.
 * - The user is authenticated.
 * - Workspace id exists.
 */
internal val adminModeViewsCanRender = createSafeSelector(
    selectDesignTimeIsInteractionConfigLoading,
    selectDesignTimeIsUpdatingOnScreenInteractions,
    authorizationIsAuthenticated,
    selectWorkspaceId
) { configLoading, onsUpdating, authenticated, workspaceId ->
    !configLoading && !onsUpdating && authenticated && workspaceId != null
}

/**
 * Returns whether admin mode views can be created:
 * - Admin views are not updating.
 * - Admin views have not been created yet.
 * - An activity is resumed.
 */
internal val adminModeViewsCanBeUpdated = createSafeSelector(
    selectAdminModeIsUpdatingViews,
    selectAdminModeViewsCreated,
    selectActivityLifecycleResumedActivity
) { isUpdatingViews, viewsCreated, activity ->
    !isUpdatingViews && !viewsCreated && activity != null
}
