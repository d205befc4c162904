/*
 * Forwards framework telemetry into the state store as a TelemetryUpdateFramework action. A null
 * argument is ignored, and null fields are sent as empty strings. Any exception thrown while
 * locating the store or dispatching is caught and logged, so it never reaches the caller.
 */
package com.zalbetia.mxo.internal.telemetry

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.StoreDispatcher

internal object InternalTelemetryApi : TelemetryApi {
    override fun updateFramework(data: TelemetryApi.TelemetryData?) {
        data?.let {
            try {
                // Uses Store.EMPTY_STORE when there is no locator instance or the STORE entry is
                // not a Store, so dispatch is still called.
                val store: StoreDispatcher = ServiceLocator.getInstance()
                    ?.locate(ServiceLocatorKeyState.STORE) as? Store<*>
                    ?: Store.EMPTY_STORE

                store.dispatch(
                    TelemetryAction.TelemetryUpdateFramework(
                        framework = it.name.orEmpty(),
                        frameworkVersion = it.version.orEmpty(),
                        frameworkSdkVersion = it.sdkVersion.orEmpty()
                    )
                )
            } catch (err: Throwable) {
                // Logs through the registered common logger, or through Logger.Companion when none
                // is found.
                with(
                    ServiceLocator.getInstance()
                        ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                        ?: Logger.Companion
                ) {
                    error(err)
                }
            }
        }
    }
}
