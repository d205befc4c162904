package com.zalbetia.mxo.internal.runtime.metadata

import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.runtime.deviceinformation.selectDeviceInformationApplicationName
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Adds an interceptor that adds an `X-ONE-SdkAppName` header to the current network request while [store]'s state
 * maintains a non-empty application name property.
 */
internal fun runtimeAppNameHeaderInterceptor(store: Store<QuatatoState>): HttpInterceptor {
    // The name is read from the store on each request, so later changes apply without rebuilding
    // the interceptor.
    return HttpInterceptor { api ->
        val applicationName: String = selectDeviceInformationApplicationName(store.state)

        when {
            // An empty name leaves the request unchanged, so no blank header is sent.
            applicationName.isNotEmpty() -> api.proceedWith {
                headers = headers.builder()
                    .header("X-ONE-SdkAppName", applicationName)
                    .build()
            }
            else -> api.proceedNormally()
        }
    }
}
