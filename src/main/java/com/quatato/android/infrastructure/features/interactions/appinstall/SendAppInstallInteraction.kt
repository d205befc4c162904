/*
 * Sends the app install interaction by queuing a request, emitting its progress as actions to the
 * receiving collector. It reads the state once and logs a code when app install data exists but
 * the helper disallows it. When sending is allowed, it emits a start action, then queues one
 * request unless one is already queued. Queuing errors become a failure action; every other error
 * is only logged.
 */
package com.quatato.android.infrastructure.features.interactions.appinstall

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AllowedInteractionsCode
import com.quatato.android.domain.systemcodes.InteractionsApiCode
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.infrastructure.features.interactions.DeviceInformationSelectors
import com.quatato.android.infrastructure.features.interactions.InteractionRequestFactory
import com.quatato.android.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

@Suppress("TooGenericExceptionCaught")
internal suspend fun FlowCollector<Any?>.sendAppInstallInteraction(getState: () -> Any?) {
    try {
        // If the state is not a QuatatoState, the cast throws and the outer catch logs the error.
        val state = getState() as QuatatoState
        val appInstallAllowed = AppInstallSelectors.appInstallCanBeSent(state)
        val appInstallHelperAllowed = AppInstallSelectors.isAppInstallAllowed(state)
        val appInstallAvailable = AppInstallSelectors.appInstallDataAvailable(state)
        // This only logs; whether a request is sent depends solely on appInstallAllowed.
        if (!appInstallHelperAllowed && appInstallAvailable) {
            OneInternalProvider.getLogger().log(AllowedInteractionsCode.APP_INSTALL_NOT_ALLOWED)
        }
        if (appInstallAllowed) {
            try {
                emit(AppInstallAction.SendAppInstallStart)
            } catch (exception: Exception) {
                OneInternalProvider.getLogger().error(exception)
                // Returning here keeps a request from being queued when the start action could not
                // be emitted.
                return
            }
            try {
                // If there is no queue manager, nothing is queued and no failure action is
                // emitted.
                OneInternalProvider.getQueueManager()?.let {
                    // 14 is the queue id of the app install request
                    if (!it.isRequestInQueue(14)) {
                        it.addToQueue(
                            InteractionRequestFactory.appInstallQueueItem(
                                ConfigurationSelectors.rawSiteKey(state),
                                ConfigurationSelectors.touchpointWithAndroidScheme(state),
                                ConfigurationSelectors.thinstanceAuthority(state),
                                DeviceInformationSelectors.interactionRequestDeviceInfo(state),
                                AppInstallSelectors.appInstallTimeOrNow(state)
                            )
                        )
                    }
                }
            } catch (exception: Throwable) {
                // If this emit throws, the outer catch logs the exception.
                emit(
                    AppInstallAction.SendAppInstallFailure(
                        InteractionsApiCode.SEND_APP_INSTALL_ERROR,
                        exception
                    )
                )
            }
        }
    } catch (throwable: Throwable) {
        OneInternalProvider.getLogger().error(throwable)
    }
}
