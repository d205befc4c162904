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
 * Creates the admin views (highlighter, pokerchip, preview panel, popover) on the resumed activity
 * in admin mode, and destroys them in user mode or when the resumed activity is destroyed. After
 * the draw-over permission request only the pokerchip is built again. Runs on the main dispatcher,
 * as the managers touch views.
 */
internal fun designTimeViewManagersEpic(dispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { serviceLocator, actions, getState ->
        actions.filter { action ->
            action is ActivityLifecycleAction.ActivityLifecycleResumed ||
                action is ConfigurationAction.ConfigurationUpdate ||
                action is ActivityLifecycleAction.ActivityLifecycleDestroyResumedActivity ||
                action is PokerchipAction.RequestRequiredPermissionsSuccess
        }.flatMapMerge { action ->
            flow<Any> {
                try {
                    val state = getState()
                    val mode = selectConfigurationMode(state)
                    val viewsCreated = selectAdminModeViewsCreated(state)
                    val resumedActivity = selectActivityLifecycleResumedActivity(state)
                    when (action) {
                        is ActivityLifecycleAction.ActivityLifecycleResumed, is ConfigurationAction.ConfigurationUpdate -> when {
                            mode == Mode.ADMIN && adminModeViewsCanBeUpdated(state) -> update(serviceLocator, true, resumedActivity, this)
                            mode == Mode.USER && viewsCreated -> update(serviceLocator, false, null, this)
                        }
                        is ActivityLifecycleAction.ActivityLifecycleDestroyResumedActivity -> update(serviceLocator, false, null, this)
                        else -> serviceLocator.manager(ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_MANAGER)?.apply {
                            destroy()
                            resumedActivity?.let { create(it) }
                        }
                    }
                } catch (throwable: Throwable) {
                    (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).error(throwable)
                }
            }.flowOn(dispatchers.main)
        }
    }

private fun ServiceLocator.manager(key: ServiceLocatorKeyDesignTime): ViewInstanceManager? =
    locate(key, false) as? ViewInstanceManager

/**
 * Managers are created and destroyed in this order.
 */
private fun ServiceLocator.viewManagers(): List<ViewInstanceManager> = listOfNotNull(
    manager(ServiceLocatorKeyDesignTime.DESIGNTIME_HIGHLIGHTER_MANAGER),
    manager(ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_MANAGER),
    manager(ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_MANAGER),
    manager(ServiceLocatorKeyDesignTime.DESIGNTIME_POPOVER_MANAGER),
)

/**
 * Emits UpdatingAdminViews, then one outcome: created, destroyed or failure.
 */
private suspend fun update(serviceLocator: ServiceLocator, show: Boolean, activity: Activity?, emitter: FlowCollector<Any>) {
    try {
        emitter.emit(AdminModeAction.UpdatingAdminViews)
        emitter.emit(
            when {
                show -> activity?.let { resumed ->
                    serviceLocator.viewManagers().forEach { it.create(resumed) }
                    AdminModeAction.AdminViewsCreated
                } ?: AdminModeAction.UpdatingAdminViewFailure(SystemCodePokerchip.CREATE_ERROR)
                else -> {
                    serviceLocator.viewManagers().forEach { it.destroy() }
                    AdminModeAction.AdminViewsDestroyed
                }
            }
        )
    } catch (throwable: Throwable) {
        emitter.emit(AdminModeAction.UpdatingAdminViewFailure(SystemCodePokerchip.CREATE_ERROR, throwable))
    }
}
