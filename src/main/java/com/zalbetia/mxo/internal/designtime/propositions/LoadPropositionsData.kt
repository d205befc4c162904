/*
 * Builds a thunk that loads all propositions of the current workspace as a cold flow that emits
 * one list. The flow reads the workspace id from state, asks the located data source for every
 * proposition on the IO dispatcher, and dispatches loading actions around that work. Errors are
 * logged, dispatched as a failure action and replaced by an empty list.
 */
package com.zalbetia.mxo.internal.designtime.propositions

import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal fun loadPropositionsData(): Thunk<QuatatoState> =
    Thunk { serviceLocator, dispatcher, getState ->
        flow {
            // The key is built only when the flow is collected, so it uses the workspace selected
            // at that moment rather than when the thunk was created.
            val key = PropositionsDataSourceKey(selectWorkspaceId(getState()))

            val propositionsDataSource =
                serviceLocator
                    ?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_PROPOSITIONS) as? ReadableDataSource<Proposition, PropositionsDataSourceKey>

            // Report the missing data source; the flow then emits an empty list.
            if (propositionsDataSource == null) {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                    .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, ReadableDataSource::class.simpleName)
            }

            val result = propositionsDataSource?.retrieveAll(key)

            // A success with a null value emits an empty list, and a failure with no throwable
            // throws a generic one so that the catch below still reports it.
            when (result) {
                is MXOResult.Success -> emit(result.value.orEmpty())
                is MXOResult.Failure -> throw result.value ?: Throwable("Failed to load propositions")
                null -> emit(emptyList())
            }
        }.onStart {
            // Both loading dispatches sit upstream of flowOn, so they also run on the IO
            // dispatcher.
            dispatcher.dispatch(
                PropositionAction.PropositionsLoading(isLoading = true)
            )
        }.onCompletion {
            // onCompletion sits upstream of catch, so on failure it still clears the loading flag,
            // and it does so before the failure action is dispatched.
            dispatcher.dispatch(
                PropositionAction.PropositionsLoading(isLoading = false)
            )
        }.flowOn(
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers)
                .io
        ).catch { error ->
            (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                .error(error)

            dispatcher.dispatch(PropositionAction.PropositionsLoadingFailure(error))
            emit(emptyList())
        }
    }
