/*
 * Reacts to each connectivity update action: when the store then reports internet, it flushes
 * OkClientFactory connection pools and notifies the runtime network controller. It always emits
 * EpicAction.NOOP. mapLatest cancels handling of an earlier update once a newer one arrives.
 */
package com.quatato.android.infrastructure.network

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.NetworkCode
import com.quatato.android.state.QuatatoState
import com.quatato.connectivity.transport.OkClientFactory
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

fun connectivityEpic(): Epic<QuatatoState> {
    return Epic { actions, state ->
        actions
            .filterIsInstance<NetworkAction.UpdateConnectivity>()
            .mapLatest {
                // Reads the store at handling time instead of the action's fields, so an update
                // carrying only hasWifi still acts on the stored internet flag.
                val isInternetAvailable = selectHasInternet(state())
                if (isInternetAvailable) {
                    val logger: Logger = OneInternalProvider.getLogger()
                    try {
                        OkClientFactory.flushConnectionsPools()
                        // A missing controller is logged with NULL_NETWORK_CONTROLLER instead of
                        // failing.
                        OneInternalProvider.getRuntimeNetworkController()?.onInternetBecomeAvailable() ?: logger.log(
                            NetworkCode.NULL_NETWORK_CONTROLLER)
                    } catch (e: Exception) {
                        logger.error(e)
                    }
                }
                EpicAction.NOOP
            }
    }
}
