/*
 * Shows each ShowToast action as a short toast on the currently resumed activity. The action's
 * system code is turned into text through the localization service on the IO dispatcher, and the
 * toast is shown on the main dispatcher. Every handled action then becomes a no-op, so the epic
 * sends nothing meaningful back to the store. Each flowOn applies only to the steps above it that
 * no earlier flowOn covers, which leaves the no-op mapping and the catch on the default
 * dispatcher.
 */
package com.zalbetia.mxo.internal.designtime.toast

import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import android.widget.Toast
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.toast.state.ToastAction
import com.zalbetia.mxo.internal.localization.Localization
import com.zalbetia.mxo.internal.localization.getSystemCodeMessage
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

@Suppress("DEPRECATION")
internal fun toastEpic(coroutineDispatchers: CoroutineDispatchers): Epic<QuatatoState> {
    return Epic { serviceLocator: ServiceLocator, actions, getState ->
        actions
            .filterIsInstance<ToastAction.ShowToast>()
            .mapNotNull { action ->
                val localization =
                    serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOCALIZATION) as? Localization
                if (localization == null) {
                    // Report the missing localization service before falling back to a null message
                    val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    (logger ?: Logger).log(
                        SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                        null,
                        Localization::class.simpleName,
                    )
                }
                // A null message from this lookup is dropped by mapNotNull, so no toast appears
                // for it.
                getSystemCodeMessage(
                    localization,
                    action.systemCode,
                )
            }
            .flowOn(coroutineDispatchers.io)
            .onEach { message ->
                val activity = selectActivityLifecycleResumedActivity(
                    getState(),
                )
                // If no activity is resumed, the message is discarded, not queued for later.
                if (activity != null) {
                    // The flowOn(main) below runs this step on the main thread, where Toast must
                    // be shown.
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
            .flowOn(coroutineDispatchers.main)
            .map { EpicAction.NOOP }
            .catch { e ->
                val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                // Once catch handles an upstream exception, the flow completes, so later ShowToast
                // actions are no longer handled.
                logger.error(e)
            }
            .flowOn(coroutineDispatchers.default)
    }
}
