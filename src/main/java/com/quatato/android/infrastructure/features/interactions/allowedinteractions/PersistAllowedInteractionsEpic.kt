/*
 * Reacts to successful allowed-interactions fetches by writing the fetched data to storage and
 * reporting the outcome as actions. For each FetchSuccess it reads the current state. Only if that
 * state allows persisting does it emit Persist, write, log, and then emit PersistSuccess or
 * PersistFailure. The write and the logging run on the io dispatcher.
 */
package com.quatato.android.infrastructure.features.interactions.allowedinteractions

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AllowedInteractionsCode
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each FetchSuccess triggers one write of the current allowed interactions and eTag under the site
 * key. flatMapConcat runs the writes one at a time, in order.
 */
internal fun persistAllowedInteractionsEpic(
    epicDispatchers: CoroutineDispatchers
) = Epic<QuatatoState> { actions, getState ->
    actions.filterIsInstance<AllowedInteractionsAction.FetchSuccess>()
        .flatMapConcat {
            flow {
                // State is read once, when this inner flow is collected, so the eTag, the
                // interactions and the key all come from the same snapshot.
                val state = getState.invoke()
                // When persisting is not allowed, nothing is emitted and the action is dropped.
                if (state.canPersistAllowedInteractions()) {
                    // Persist is emitted before the write starts, so it precedes the matching
                    // PersistSuccess or PersistFailure.
                    emit(AllowedInteractionsAction.Persist)
                    try {
                        val eTag = state.selectETag()
                        val allowedInteractions = state.selectAllowedInteractions()
                        val allowedInteractionsSiteKey = state.allowedInteractionsKey()
                        val toPersist = AllowedInteractions(allowedInteractions, eTag)
                        OneInternalProvider.allowedInteractionsWritableDataSource.updateOrCreate(
                           allowedInteractionsSiteKey,
                            toPersist
                        )
                        OneInternalProvider.logger.log(
                            AllowedInteractionsCode.PERSIST_SUCCESS
                        )
                        emit(
                            AllowedInteractionsAction.PersistSuccess
                        )
                    } catch (t: Throwable) {
                        val errorR = AllowedInteractionsCode.PERSIST_FAILURE
                        // A missing exception message is logged as an empty string, and the same
                        // code and throwable are carried into PersistFailure.
                        OneInternalProvider.logger.log(errorR, t, t.message ?: "")
                        emit(
                            AllowedInteractionsAction.PersistFailure(
                                errorR,
                                t
                            )
                        )
                    }
                } else return@flow
            }.flowOn(epicDispatchers.io)
        }
}
