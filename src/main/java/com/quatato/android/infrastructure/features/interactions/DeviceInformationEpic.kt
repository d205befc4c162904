/*
 * Turns each FetchDeviceInformation action into exactly one result action, built from the
 * application context on the default dispatcher. A missing context or any thrown exception becomes
 * a failure with its own system code.
 */
package com.quatato.android.infrastructure.features.interactions

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionsApiCode
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

fun deviceInformationEpic(
    epicDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> =
    Epic { actions, _ ->
        actions
            .filterIsInstance<DeviceInformationAction.FetchDeviceInformation>()
            .map {
                try {
                    // Despite its name, this holds the success action rather than the context. It
                    // is null when no application context is available, and in that case
                    // getDeviceInformation is never called.
                    val applicationContext = OneInternalProvider.getApplicationContext()
                        ?.let {
                            DeviceInformationAction.FetchDeviceInformationSuccess(
                                DeviceInformationUtils.getDeviceInformation(it)
                            )
                        }

                    applicationContext ?: DeviceInformationAction.FetchDeviceInformationFailure(
                        systemCode = InteractionsApiCode.DEVICE_INFO_CONTEXT_NULL
                    )
                } catch (e: Exception) {
                    // Exceptions from reading the context or from gathering the information end up
                    // here, so the flow does not fail and later fetch requests are still handled.
                    DeviceInformationAction.FetchDeviceInformationFailure(
                        systemCode = InteractionsApiCode.ERROR_RETRIEVING_DEVICE_INFO,
                        error = e
                    )
                }
            }
            .flowOn(epicDispatchers.default)
    }
