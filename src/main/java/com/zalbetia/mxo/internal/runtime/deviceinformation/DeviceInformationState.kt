/*
 * Holds the device information record alongside an optional error and system code, each defaulting
 * to null.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.logging.SystemCode

@KeepName
data class DeviceInformationState(
    val deviceInformation: DeviceInformation? = null,
    val error: Throwable? = null,
    val errorCode: SystemCode? = null
)
