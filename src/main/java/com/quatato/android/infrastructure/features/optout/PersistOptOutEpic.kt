/*
 * Turns each opt-out update into a persistence run on the io dispatcher, which emits PersistOptOut
 * and then either PersistOptOutSuccess or a PersistOptOutFailure carrying an OptOutCode.
 * flatMapMerge lets runs for several updates proceed concurrently, so their actions may
 * interleave.
 */
package com.quatato.android.infrastructure.features.optout

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.OptOutCode
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * An [Epic] which listens for new [OptOutAction.UpdateOptOut] [OptOutAction]s, and calls
 * [com.quatato.android.services.features.optout.OptOut.opt] and
 * [com.quatato.android.services.features.optout.OptOut.cityCountry]
 *          to persist changes to the SDK.
 * @param epicDispatchers The [CoroutineDispatchers] whose io dispatcher the persisting runs on.
 */
internal fun persistOptOutEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { actions, _ ->
    actions.filterIsInstance<OptOutAction.UpdateOptOut>()
        .map { action -> action.optOutConfiguration }
        .flatMapMerge { configuration ->
            flow {
                // Emitted before any work, so the start is reported even when persisting then
                // fails.
                emit(OptOutAction.PersistOptOut)
                val action = try {
                    // With no optOut provider, neither setting is written and the result is
                    // OPT_OUT_NULL_ERROR.
                    OneInternalProvider.optOut?.let {
                        it.opt(configuration.optOut)
                        // Skipped if opt throws.
                        it.cityCountry(configuration.optOutCityCountryDetection)
                        OptOutAction.PersistOptOutSuccess
                    } ?: OptOutAction.PersistOptOutFailure(OptOutCode.OPT_OUT_NULL_ERROR)
                } catch (e: Throwable) {
                    // A throwable from either call becomes SAVE_OPT_OUT_FAILURE with the exception
                    // attached, so each run still ends with a result action.
                    OptOutAction.PersistOptOutFailure(OptOutCode.SAVE_OPT_OUT_FAILURE, e)
                }
                emit(action)
            }.flowOn(epicDispatchers.io)
        }
}
