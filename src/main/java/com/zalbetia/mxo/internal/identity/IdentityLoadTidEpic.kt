/*
 * Turns each configuration update on the action stream into an identity action that reports
 * whether a TID could be loaded for that configuration's thinstance and site key. The epic finds
 * the TID data source through the service locator, retrieves by a key built from both values, and
 * maps the result to success or failure. An exception thrown upstream is logged and becomes one
 * failure action, after which the flow completes.
 */
package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.ConfigurationAction
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyIdentity
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeIdentity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Loads the TID from the identity TID data source when given a
 * [ConfigurationAction.ConfigurationUpdate], returning an
 * [IdentityAction.IdentityLoadTIDSuccess] with the result or
 * an [IdentityAction.IdentityLoadTIDFailure] with a system code
 */
@Suppress("TooGenericExceptionCaught")
internal fun identityLoadTidEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { serviceLocator, actionFlow, _ ->
        actionFlow
            .filterIsInstance<ConfigurationAction.ConfigurationUpdate>()
            .map {
                val thinstance = it.configuration.thinstance
                val siteKey = it.configuration.siteKey

                // The safe cast yields null when the locator is null, lacks this key, or holds
                // something that is not a WritableDataSource; the generic types are not checked at
                // runtime.
                val tidDataSource = serviceLocator?.locate(
                    ServiceLocatorKeyIdentity.IDENTITY_TID_DATA_SOURCE
                ) as? WritableDataSource<TID, IdentityTIDDataSourceKey>

                when (
                    val data = tidDataSource?.retrieve(
                        IdentityTIDDataSourceKey(thinstance, siteKey)
                    )
                ) {
                    is MXOResult.Success -> {
                        IdentityAction.IdentityLoadTIDSuccess(data.value)
                    }
                    is MXOResult.Failure -> {
                        // The failure payload may itself be null, so both errorCode and cause can
                        // be null here, unlike the null branch below.
                        IdentityAction.IdentityLoadTIDFailure(
                            errorCode = data.value?.systemCode,
                            cause = data.value?.cause,
                        )
                    }
                    // Reached when no data source was found, since retrieve is then never called.
                    null -> {
                        IdentityAction.IdentityLoadTIDFailure(
                            errorCode = SystemCodeIdentity.ERROR_LOADING_TID,
                            cause = null,
                        )
                    }
                }
            }
            .catch { exception ->
                val logger = serviceLocator.locate(
                    ServiceLocatorKeyCommon.COMMON_LOGGER
                ) as? Logger ?: Logger
                // If the locator has no usable logger, the `Logger` value itself is used, so
                // logging never depends on the locator.
                logger.error(exception)

                emit(
                    IdentityAction.IdentityLoadTIDFailure(
                        errorCode = SystemCodeIdentity.ERROR_LOADING_TID,
                        cause = exception,
                    )
                )
            }
            .flowOn(epicDispatchers.io)
    }
