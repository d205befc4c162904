/*
 * Builds a cold flow that loads every proposition for the workspace in the current state and emits
 * them once, as a list. The body reads the workspace id, locates the design-time data source,
 * calls retrieveAll and turns a failure result into a thrown exception. The operators around the
 * body keep a loading record for the fetch's lifetime, run the work on the IO dispatcher, and log
 * any error before passing it on to the collector.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state

import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.designtime.propositions.PropositionsDataSourceKey
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeProposition
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * The lambda returns the decorated flow. Nothing runs until it is collected, and each collection
 * repeats the whole fetch.
 */
internal fun propositionListFetch() = Thunk<QuatatoState> { serviceLocator, dispatcher, getState ->
    val dispatchers = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
    val flow = flow {
        // State is read at collection time, so a missing workspace id fails the flow before any
        // service lookup.
        val workspaceId = selectWorkspaceId.invoke(getState())
            ?: throw MXOException(NullPointerException("Workspace Id"), SystemCodeProposition.ERROR_RETRIEVING_PROPOSITION)
        val designtimePropositionDataSource =
            serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_PROPOSITIONS) as? ReadableDataSource<Proposition, PropositionsDataSourceKey>
        if (designtimePropositionDataSource == null) {
            // Report the missing service before failing the fetch
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
            logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, ReadableDataSource::class.simpleName)
        }
        // The first check only logs. This one ends the flow, and after it the data source is
        // non-null.
        if (designtimePropositionDataSource == null) {
            throw MXOException(NullPointerException("designtimePropositionDataSource"), SystemCodeProposition.ERROR_RETRIEVING_PROPOSITION)
        }

        val returnValue = designtimePropositionDataSource.retrieveAll(
            PropositionsDataSourceKey(workspaceId)
        )

        when (returnValue) {
            is MXOResult.Success -> {
                // A success that carries no value still emits once, as an empty list.
                emit(returnValue.value ?: emptyList())
            }
            is MXOResult.Failure -> {
                // A failure without its own throwable is replaced by a generic retrieval error.
                throw returnValue.value ?: MXOException(null, SystemCodeProposition.ERROR_RETRIEVING_PROPOSITION)
            }
        }
    }

    flow.onStart {
        dispatcher.dispatch(LoadingAction.AddLoadingRecord("propositionListFetch"))
    }.onCompletion {
        // onCompletion runs on normal end, on error and on cancellation, so the record added under
        // the same label is removed.
        dispatcher.dispatch(LoadingAction.RemoveLoadingRecord("propositionListFetch"))
    }.flowOn((dispatchers ?: CoroutineDispatchers.Companion).io).catch { throwable ->
        val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        logger.error(throwable)
        // Rethrowing keeps the error visible to the collector, so this catch only adds logging.
        throw throwable
    }
}
