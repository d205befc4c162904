/*
 * Builds the queue item that sends an app-install request and reports its outcome to the state
 * store. The request URL is the given URI with "/one-appInstall" appended, and the request carries
 * the device info and timestamp. The callback dispatches a success action with the site key and
 * host, or a failure action with the network exception. Any exception thrown while building the
 * item is logged and yields null, so callers must handle a missing item.
 */
@file:JvmName("InteractionRequestFactory")

package com.quatato.android.infrastructure.features.interactions

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.features.interactions.appinstall.AppInstallAction
import com.quatato.android.infrastructure.server.entitys.DeviceInfo
import com.quatato.android.infrastructure.server.requests.BaseRequest
import com.quatato.android.infrastructure.server.responses.BaseResponse
import com.quatato.connectivity.NetworkOperationError
import com.quatato.responsehandlers.BaseCallback
import com.quatato.utils.NetworkErrorHandler
import com.quatato.utils.QueueManager
import java.net.URI

fun appInstallQueueItem(
    rawSiteKey: String?,
    uri: URI?,
    host: String?,
    deviceInfo: DeviceInfo?,
    timestamp: Long?
): QueueManager.QueueItem? = try {
    val request = BaseRequest("$uri/one-appInstall")
    request.deviceInfo = deviceInfo
    request.timestamp = timestamp
    // If OneInternalProvider has no queue manager, the !! in the callback arguments throws here,
    // and the catch below turns that into a null result.
    QueueManager.QueueItem(
        rawSiteKey,
        request,
        object : BaseCallback(
            "/one-appInstall",
            OneInternalProvider.getQueueManager()!!,
            NetworkErrorHandler()
        ) {
            override fun successExtension(response: BaseResponse) {
                // The base handling runs first, and only then is the success action dispatched.
                super.successExtension(response)
                OneInternalProvider.getStateStore().dispatch(
                    AppInstallAction.SendAppInstallSuccess(rawSiteKey, host)
                )
            }

            override fun failureExtension(error: NetworkOperationError?) {
                // The failure action gets null as its first argument and the exception, if any, as
                // its second.
                super.failureExtension(error)
                OneInternalProvider.getStateStore().dispatch(
                    AppInstallAction.SendAppInstallFailure(null, error?.exception)
                )
            }
        },
        14
    )
} catch (ex: Exception) {
    OneInternalProvider.getLogger().error(ex)
    null
}
