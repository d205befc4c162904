/*
 * Builds an epic that reacts to each configuration update by reading the stored TID from
 * preferences on the IO dispatcher. Each read emits a start action followed by either a success or
 * a failure action. A newer update cancels a load that is still running.
 */
package com.quatato.android.infrastructure.features.identity

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.IdentityCode
import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

fun loadTidEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> {
    // The state argument is ignored, so only the action stream drives loading.
    return Epic { actions, _ ->
        actions
            .filterIsInstance<ConfigurationAction.Update>()
            .transformLatest {
                emitAll(
                    flow {
                        emit(IdentityAction.LoadTIDStart)
                        emit(
                            try {
                                // A missing preferences manager gives a null tid, which is
                                // reported as a success with null rather than as a failure.
                                val tid =
                                    OneInternalProvider.getPreferencesManager()?.getTid()

                                IdentityAction.LoadTIDSuccess(tid)
                            } catch (e: Throwable) {
                                // Any throwable from the read becomes a failure action that
                                // carries ERROR_LOADING_TID and the cause.
                                IdentityAction.LoadTIDFailure(
                                    IdentityCode.ERROR_LOADING_TID,
                                    e
                                )
                            }
                        )
                    }.flowOn(epicDispatchers.io)
                )
            }
    }
}
