package com.zalbetia.mxo.internal.designtime.adminmode

import android.app.Activity
import com.zalbetia.mxo.internal.activitylifecycle.ActivityLifecycleAction
import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import com.zalbetia.mxo.internal.configuration.ConfigurationAction
import com.zalbetia.mxo.internal.configuration.Mode
import com.zalbetia.mxo.internal.configuration.selectConfigurationMode
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.pokerchip.state.PokerchipAction
import com.zalbetia.mxo.internal.designtime.ui.ViewInstanceManager
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodePokerchip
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
internal fun designTimeViewManagersEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> = Epic { serviceLocator, actions, getState ->
    actions.filter { action ->
        action is ActivityLifecycleAction.ActivityLifecycleResumed ||
                action is ConfigurationAction.ConfigurationUpdate ||
                action is ActivityLifecycleAction.ActivityLifecycleDestroyResumedActivity ||
                action is PokerchipAction.RequestRequiredPermissionsSuccess
    }.flatMapMerge { action ->
        flow<Any> {
            // Any failure is logged and swallowed, so one bad action never ends the merged stream.
            try {
                val state = getState()
                val oneMode = selectConfigurationMode(state)
                val adminViewsCreated = selectAdminModeViewsCreated(state)
                val resumedActivity = selectActivityLifecycleResumedActivity(state)
                val adminViewsCanBeUpdated = adminModeViewsCanBeUpdated(state)
                // A configuration update, or an activity resumed (the one lifecycle change that rebuilds the views).
                if (action is ConfigurationAction.ConfigurationUpdate || action is ActivityLifecycleAction.ActivityLifecycleResumed) {
                    when {
                        oneMode == Mode.ADMIN && adminViewsCanBeUpdated ->
                            update(serviceLocator, true, resumedActivity, this)

                        oneMode == Mode.USER && adminViewsCreated ->
                            update(serviceLocator, false, null, this)
                    }
                }
                // Destroys the views whatever the mode and whether or not they were created.
                if (action is ActivityLifecycleAction.ActivityLifecycleDestroyResumedActivity) {
                    update(serviceLocator, false, null, this)
                }
                if(action is PokerchipAction.RequestRequiredPermissionsSuccess) {
                    // Only the pokerchip is rebuilt here, and no action is emitted. With no
                    // resumed activity it stays destroyed.
                    serviceLocator.manager(ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_MANAGER)?.apply {
                        destroy()
                        resumedActivity?.let {
                            create(it)
                        }
                    }
                }
            } catch (throwable: Throwable) {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).error(throwable)
            }
        }.flowOn(epicDispatchers.main)
    }
}

private fun ServiceLocator.manager(key: ServiceLocatorKeyDesignTime): ViewInstanceManager? =
    locate(key, false) as? ViewInstanceManager

/**
 * Managers are created and destroyed in this list order.
 */
private fun ServiceLocator.getViewManagers(): List<ViewInstanceManager> = listOfNotNull(
    manager(ServiceLocatorKeyDesignTime.DESIGNTIME_HIGHLIGHTER_MANAGER),
    manager(ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_MANAGER),
    manager(ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_MANAGER),
    manager(ServiceLocatorKeyDesignTime.DESIGNTIME_POPOVER_MANAGER)
)

/**
 * Emits UpdatingAdminViews first, then exactly one outcome: created, destroyed or failure. The
 * failure carries the exception when a manager throws.
 */
private suspend fun update(
    serviceLocator: ServiceLocator,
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
                    serviceLocator.getViewManagers().forEach { viewManager ->
                        viewManager.create(resumedActivity)
                    }
                    AdminModeAction.AdminViewsCreated
                } ?: AdminModeAction.UpdatingAdminViewFailure(SystemCodePokerchip.CREATE_ERROR)
            }

            else -> {
                serviceLocator.getViewManagers().forEach { viewManager ->
                    viewManager.destroy()
                }
                AdminModeAction.AdminViewsDestroyed
            }
        })
    } catch (ex: Throwable) {
        emitter.emit(AdminModeAction.UpdatingAdminViewFailure(SystemCodePokerchip.CREATE_ERROR, ex))
    }
}
