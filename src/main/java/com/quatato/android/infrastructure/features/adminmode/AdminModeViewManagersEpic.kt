package com.quatato.android.infrastructure.features.adminmode

import android.app.Activity
import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleAction
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleSelectors
import com.quatato.android.infrastructure.activitylifecycle.ActivityState
import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.infrastructure.features.pokerchip.PokerchipAction
import com.quatato.android.infrastructure.ui.ViewInstanceManager
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.configuration.OneMode
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Reacts to four action types by creating or destroying the admin views. Each action runs in its
 * own flow merged with flatMapMerge, so updates from separate actions can overlap. Work runs on
 * the main dispatcher because the managers touch Android views.
 */
fun adminModeViewManagersEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> = { actions, getState ->
    actions.filter { action ->
        action is ActivityLifecycleAction.UpdateActivityLifecycleInfo ||
                action is ConfigurationAction.Update ||
                action is ActivityLifecycleAction.DestroyResumedActivity ||
                action is PokerchipAction.RequestRequiredPermissionsSuccess
    }.flatMapMerge { action ->
        flow<Any> {
            // Any failure is logged and swallowed, so one bad action never ends the merged stream.
            try {
                val state = getState()
                val oneMode = ConfigurationSelectors.selectOneMode(state)
                val adminViewsCreated = selectAdminViewsCreated(state)
                val resumedActivity = ActivityLifecycleSelectors.selectOnResumedActivity(state)
                val adminViewsCanBeUpdated = adminViewsCanBeUpdated(state)
                if (action is ConfigurationAction.Update) {
                    when {
                        oneMode == OneMode.ADMIN && adminViewsCanBeUpdated ->
                            update(true, resumedActivity, this)

                        oneMode == OneMode.USER && adminViewsCreated ->
                            update(false, null, this)
                    }
                }
                if (action is ActivityLifecycleAction.UpdateActivityLifecycleInfo) {
                    when {
                        oneMode == OneMode.ADMIN && adminViewsCanBeUpdated -> {
                            // In admin mode only a RESUMED update rebuilds the views; other
                            // lifecycle states leave them as they are.
                            when (action.activityInfo?.state) {
                                ActivityState.RESUMED -> {
                                    update(true, resumedActivity, this)
                                }

                                else -> {}
                            }
                        }

                        oneMode == OneMode.USER && adminViewsCreated ->
                            update(false, null, this)
                    }
                }
                // Destroys the views whatever the mode and whether or not they were created.
                if (action is ActivityLifecycleAction.DestroyResumedActivity) {
                    update(false, null, this)
                }
                if(action is PokerchipAction.RequestRequiredPermissionsSuccess) {
                    // Only the pokerchip is rebuilt here, and no action is emitted. With no
                    // resumed activity it stays destroyed.
                    OneInternalProvider.getPokerchipViewManager().apply {
                        destroy()
                        resumedActivity?.let {
                            create(it)
                        }
                    }
                }
            } catch (throwable: Throwable) {
                OneInternalProvider.getLogger().error(throwable)
            }
        }.flowOn(epicDispatchers.main)
    }
}

/**
 * Managers are created and destroyed in this list order.
 */
private fun getViewManagers(): List<ViewInstanceManager> = listOf(
    OneInternalProvider.getHighlighterManager(),
    OneInternalProvider.getPokerchipViewManager(),
    OneInternalProvider.getPreviewPanelViewManager(),
    OneInternalProvider.getPopOverManager()
)

/**
 * Emits UpdatingAdminViews first, then exactly one outcome: created, destroyed or failure. The
 * failure carries the exception when a manager throws.
 */
private suspend fun update(
    view: Boolean,
    activity: Activity?,
    emitter: FlowCollector<Any>
) {
    try {
        emitter.emit(AdminModeAction.UpdatingAdminViews)
        emitter.emit(when {
            view -> {
                // Without a resumed activity the views cannot be created
                activity?.let { resumedActivity ->
                    getViewManagers().forEach { viewManager ->
                        viewManager.create(resumedActivity)
                    }
                    AdminModeAction.AdminViewsCreated
                } ?: AdminModeAction.UpdatingAdminViewFailure(AdminModeCode.ERROR_UPDATING_VIEWS)
            }

            else -> {
                getViewManagers().forEach { viewManager ->
                    viewManager.destroy()
                }
                AdminModeAction.AdminViewsDestroyed
            }
        })
    } catch (ex: Throwable) {
        emitter.emit(AdminModeAction.UpdatingAdminViewFailure(AdminModeCode.ERROR_UPDATING_VIEWS, ex))
    }
}
