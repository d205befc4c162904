package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Codes shared by every part of the SDK. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeCommon(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_GENERIC(
        "An error occurred.",
        1000,
        Level.ERROR,
        Components.ANY
    ),
    ERROR_SERVICE_NOT_FOUND(
        "The service %s was not found.",
        1001,
        Level.ERROR,
        Components.ANY
    ),
    METHOD_NOT_SUPPORTED(
        "%s does not support the method %s.",
        1002,
        Level.ERROR,
        Components.ANY
    );

    override fun geti18nKey(): String = name
}
