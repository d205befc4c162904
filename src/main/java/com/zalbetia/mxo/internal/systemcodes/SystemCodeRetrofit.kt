package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Retrofit codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeRetrofit(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_CREATING_SERVICE(
        "There was an error creating the HTTP service.",
        8300,
        Level.ERROR,
        Components.NETWORKING
    );

    override fun geti18nKey(): String = name
}
