package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * HTTP system codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeHttpSystem(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_GETTING_INSTANCE(
        "There was an error getting the HTTP API instance.",
        8200,
        Level.ERROR,
        Components.NETWORKING
    ),
    ERROR_GETTING_BASIC_CREDENTIALS(
        "There was an error getting the basic credentials.",
        8201,
        Level.ERROR,
        Components.NETWORKING
    );

    override fun geti18nKey(): String = name
}
