/*
 * Each action is reduced to its preferences name, and the lookup and clearing run on the io
 * dispatcher through flowOn. Every processed name then maps to EpicAction.NOOP downstream, so the
 * epic emits one no-op per Clear action and never changes state.
 */
package com.quatato.android.infrastructure.sharedpreferences

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.SharedPreferencesCode
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Clears the shared preferences named by each SharedPreferencesAction.Clear
 */
internal fun sharedPreferencesClearEpic(dispatchers: CoroutineDispatchers): Epic<QuatatoState> = Epic { actions, _ ->
    actions.filterIsInstance<SharedPreferencesAction.Clear>()
        .map { it.sharedPreferenceName }
        .onEach { name ->
            try {
                // If no preferences exist under the name, the safe-call chain yields null and the
                // elvis branch logs NULL_PREFERENCES with that name instead of clearing; apply()
                // writes asynchronously.
                OneInternalProvider.getSharedPreferencesByName(name)
                    ?.edit()
                    ?.clear()
                    ?.apply()
                    ?: OneInternalProvider.getLogger()
                        .log(SharedPreferencesCode.NULL_PREFERENCES, null, name)
            } catch (e: Exception) {
                // Catching here keeps the failure inside onEach, so the flow continues with later
                // Clear actions instead of terminating.
                OneInternalProvider.getLogger().log(
                    code = SharedPreferencesCode.ERROR_CLEARING_SHARED_PREFERENCES_NAMED,
                    throwable = e,
                    preferences = name
                )
            }
        }
        .flowOn(dispatchers.io)
        .map { EpicAction.NOOP }
}
