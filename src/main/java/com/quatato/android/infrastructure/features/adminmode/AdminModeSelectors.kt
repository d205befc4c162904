/*
 * Reads admin-mode flags and readiness conditions out of QuatatoState through selectors built with
 * createSafeSelector. Each admin flag comes from a root selector that may yield null, and a null
 * admin state reads as false. adminViewsCanRender combines interaction, authentication and
 * workspace selectors, while adminViewsCanBeUpdated combines two admin flags with the resumed
 * activity.
 */
package com.quatato.android.infrastructure.features.adminmode

import android.app.Activity
import com.quatato.android.infrastructure.activitylifecycle.selectOnResumedActivity
import com.quatato.android.infrastructure.authentication.isAuthenticated
import com.quatato.android.infrastructure.configuration.workspaceId
import com.quatato.android.infrastructure.features.interactions.selectIsInteractionContextLoading
import com.quatato.android.infrastructure.features.interactions.selectIsUpdatingOnScreenInteractions
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector

/**
 * Yields null when either the state or its adminModeState is null, so every selector built on it
 * must accept null.
 */
private val root: Selector<QuatatoState, AdminModeState?> =
    Selector { state -> state?.adminModeState }
val selectAdminViewsCreated =
    createSafeSelector(
        root
    ) { state: AdminModeState? -> state != null && state.adminViewsCreated }
val selectIsUpdatingAdminViews = createSafeSelector(
    root
) { state: AdminModeState? -> state != null && state.isUpdatingAdminViews }
val selectIsAdminErrorDialogOpen = createSafeSelector(
    root
) { state: AdminModeState? -> state != null && state.isAdminErrorDialogOpen }
/**
 * True only when neither interaction load is running, the user is authenticated and the workspace
 * id is non-empty; for example, an authenticated user with workspace "" gets false.
 */
val adminViewsCanRender = createSafeSelector(
    selectIsInteractionContextLoading,
    selectIsUpdatingOnScreenInteractions,
    isAuthenticated,
    workspaceId
) { isInteractionContextLoading: Boolean,
    isUpdatingOnScreenInteractions: Boolean,
    isAuthenticated: Boolean,
    workspace: String ->
    !isInteractionContextLoading && !isUpdatingOnScreenInteractions && isAuthenticated && workspace.isNotEmpty()
}
/**
 * True only when no admin-view update is running, the views are not yet created and a resumed
 * activity exists.
 */
val adminViewsCanBeUpdated = createSafeSelector(
    selectIsUpdatingAdminViews,
    selectAdminViewsCreated,
    selectOnResumedActivity
) { isUpdatingAdminViews: Boolean, adminViewsCreated: Boolean, activity: Activity? -> !isUpdatingAdminViews && !adminViewsCreated && activity != null }

/**
 * Plain function form of the selector for callers that take a function over QuatatoState.
 */
fun getIsAdminErrorDialogOpen(state: QuatatoState): Boolean {
    return selectIsAdminErrorDialogOpen(state)
}
