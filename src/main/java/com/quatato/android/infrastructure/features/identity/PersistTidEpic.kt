/*
 * Turns each UpdateTid action that carries a non-null tid into a write to the preferences manager
 * on the io dispatcher, and reports progress back as actions. Each write emits PersistTid first,
 * then PersistTidSuccess, or PersistTidFailure with FAILED_TO_SAVE_TID if anything in the block
 * throws.
 */
package com.quatato.android.infrastructure.features.identity

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.IdentityCode
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

internal fun persistTidEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> {
    return Epic { actions, _ ->
        actions.filterIsInstance<IdentityAction.UpdateTid>()
            .mapNotNull { action -> action.tid }
            .flatMapMerge { newTid ->
                flow {
                    try {
                        emit(IdentityAction.PersistTid)

                        // A null preferences manager skips the write without throwing, so success
                        // is still emitted.
                        OneInternalProvider.getPreferencesManager()?.setTid(newTid)

                        emit(IdentityAction.PersistTidSuccess)
                    } catch (e: Throwable) {
                        emit(IdentityAction.PersistTidFailure(IdentityCode.FAILED_TO_SAVE_TID, e))
                    }
                }.flowOn(epicDispatchers.io)
            }
    }
}
