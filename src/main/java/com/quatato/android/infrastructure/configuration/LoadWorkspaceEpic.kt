/*
 * Reacts to each successful manual or automatic login by fetching the workspace ID for the
 * configured site key, on the IO dispatcher. Each login starts its own inner flow, and
 * flatMapMerge merges them, so lookups from several logins can run at once. When the configuration
 * is valid and has a site key, the inner flow emits FetchWorkspace and then FetchWorkspaceSuccess
 * or FetchWorkspaceFailure. Otherwise it emits nothing.
 */
package com.quatato.android.infrastructure.configuration

import com.quatato.OneInternalProvider
import com.quatato.android.domain.configuration.Workspace
import com.quatato.android.domain.systemcodes.ConfigurationCode
import com.quatato.android.infrastructure.authentication.AuthenticationAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Fetches the correct Workspace ID using the given SiteKey from the configuration state. */
internal fun loadWorkspaceEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { actions, getState ->
        actions
            .filter {
                (it is AuthenticationAction.PerformLoginSuccess) || (it is AuthenticationAction.AutoLoginSuccess)
            }
            .flatMapMerge {
                flow {
                    try {
                        val state = getState()
                        val isValid = isValidConfiguration(state)
                        val siteKey = selectSiteKey(state)

                        // An invalid configuration or a missing site key skips the fetch silently,
                        // with no failure action.
                        if (isValid && siteKey != null) {
                            try {
                                // Notify the Reducer that we have started fetching the Workspace ID
                                emit(ConfigurationAction.FetchWorkspace)

                                // If the API provider is null, the response is null and falls
                                // through to the failure action below, with a null cause.
                                val response =
                                    OneInternalProvider.getOneDesignTimeApi()?.getWorkspaceId(siteKey.key)
                                val action =
                                    response?.let {
                                        // The Workspace ID is read from the first position of the Data object
                                        val id = response.dataBody?.data?.get(0)?.id
                                        // An unsuccessful response, or one without an id, becomes
                                        // null and so becomes a failure with no cause. An empty
                                        // data list makes get(0) throw, and the catch below turns
                                        // that into a failure carrying the exception.
                                        if (response.isSuccessful && id != null) {
                                            ConfigurationAction.FetchWorkspaceSuccess(Workspace(id))
                                        } else {
                                            null
                                        }
                                    }
                                        ?: ConfigurationAction.FetchWorkspaceFailure(
                                            ConfigurationCode.ERROR_FETCHING_WORKSPACE,
                                            null
                                        )

                                emit(action)
                            } catch (throwable: Throwable) {
                                // Cancellation is rethrown so that a cancelled collector stops
                                // instead of being reported as a failed workspace fetch.
                                if (throwable is CancellationException) throw throwable
                                emit(
                                    ConfigurationAction.FetchWorkspaceFailure(
                                        ConfigurationCode.ERROR_FETCHING_WORKSPACE,
                                        throwable
                                    )
                                )
                            }
                        }
                    } catch (throwable: Throwable) {
                        // The outer catch covers reading and validating state. Errors other than
                        // cancellation are logged and nothing is emitted, so the merged stream
                        // keeps handling later logins.
                        if (throwable is CancellationException) throw throwable
                        OneInternalProvider.getLogger().error(throwable)
                    }
                }.flowOn(epicDispatchers.io)
            }
    }
