package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Device information codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeDeviceInformation(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    DEVICE_INFO_CONTEXT_NULL(
        "Could not read the device information: no context was found.",
        17000,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_RETRIEVING_DEVICE_INFO(
        "There was an error retrieving the device information.",
        17001,
        Level.ERROR,
        Components.INTERACTION
    );

    override fun geti18nKey(): String = name
}
