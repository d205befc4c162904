/*
 * Persists opt-out changes by writing the configuration of each OptOutUpdate action through the
 * OptOut service found in the service locator. The epic answers each update with a success action,
 * with nothing, or with a failure action. All of this work runs on the IO dispatcher.
 */
package com.zalbetia.mxo.internal.optout

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyOptOut
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOptOut
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

internal fun optOutPersistEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { serviceLocator, actions, _ ->
    actions
        .filterIsInstance<OptOutAction.OptOutUpdate>()
        .map { it.optOutConfiguration }
        .mapNotNull<OptOutConfiguration, OptOutAction> {
            // The service is looked up for each action. If the entry is missing or has another
            // type, the epic logs a not-found error and drops the action.
            val optOut = serviceLocator.locate(ServiceLocatorKeyOptOut.OPT_OUT) as? OptOut
            if (optOut != null) {
                optOut.opt(it.optOut)
                // The opt-out flag is written before the city/country flag, and an exception from
                // either call reaches the catch below.
                optOut.cityCountry(it.optOutCityCountryDetection)
                OptOutAction.OptOutPersistSuccess
            } else {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).log(
                    systemCode = SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    throwable = null,
                    OptOut::class.simpleName
                )
                null
            }
        }
        .catch {
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).error(it)
            // After catch emits this single failure action the flow completes, so this epic
            // handles no later updates.
            emit(OptOutAction.OptOutPersistFailure(SystemCodeOptOut.SAVE_OPT_OUT_FAILURE, it))
        }
        .flowOn(epicDispatchers.io)
}
