/*
 * Clears whole shared preferences files on request: each PreferencesClear action's name selects a
 * file, which is wiped through the Context fetched from the service locator. The clearing runs on
 * the IO dispatcher, and failures are only logged. Every action is then mapped to EpicAction.NOOP,
 * so nothing meaningful is dispatched back.
 */
package com.zalbetia.mxo.internal.preferences

import android.content.Context
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyPhoneConfiguration
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreferences
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal fun preferencesClearEpic(
    dispatchers: CoroutineDispatchers,
    logger: Logger
): Epic<QuatatoState> = Epic { locator, actions, _ ->
    actions
        .filterIsInstance<PreferencesAction.PreferencesClear>()
        .map { it.name }
        .onEach {
            // NULL_PREFERENCES is logged only when the locator yields no Context or a step returns
            // null, because apply() returns Unit and never reaches the elvis branch.
            try {
                (locator.locate(ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT) as? Context)
                    ?.getSharedPreferences(it, Context.MODE_PRIVATE)
                    ?.edit()
                    ?.clear()
                    ?.apply()
                    ?: logger.log(SystemCodePreferences.NULL_PREFERENCES, null, it)
            } catch (e: Exception) {
                // Catching here keeps one failing name from ending the flow, so later clear
                // actions are still handled.
                logger.log(SystemCodePreferences.ERROR_CLEARING_SHARED_PREFERENCES_NAMED, e, it)
            }
        }
        .flowOn(dispatchers.io)
        .map { EpicAction.NOOP }
}
