package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Design-time codes shared by its HTTP data sources. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeDesignTime(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    HTTP_FETCH_ERROR(
        "There was an error fetching design-time data.",
        20000,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    HTTP_FETCH_ERROR_WITH_CODE(
        "There was an error fetching design-time data. HTTP code: %s",
        20001,
        Level.ERROR,
        Components.ADMIN_UI
    );

    override fun geti18nKey(): String = name
}
