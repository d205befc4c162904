package com.quatato.android.infrastructure.features.interactions

import com.quatato.android.domain.features.interactions.DeviceInformation
import com.quatato.sdk.logging.SystemCode

/**
 * The state of the [DeviceInformation] in the Quatato SDK.
 *
 * @param deviceInformation The [DeviceInformation] object.
 * @param error The [Throwable] that occurred.
 * @param errorCode The [SystemCode] object describing the error.
 */
internal data class DeviceInformationState(
    val deviceInformation: DeviceInformation? = null,
    val error: Throwable? = null,
    val errorCode: SystemCode? = null
)
