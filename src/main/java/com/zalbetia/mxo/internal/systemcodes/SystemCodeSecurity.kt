package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Security codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeSecurity(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    SECURITY_UPDATE_SSL_FAILURE(
        "There was an error updating the security provider for SSL.",
        8400,
        Level.ERROR,
        Components.NETWORKING
    );

    override fun geti18nKey(): String = name
}
