package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Proposition codes of the design-time tool. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeProposition(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_RETRIEVING_PROPOSITION(
        "There was an error retrieving the proposition.",
        28000,
        Level.ERROR,
        Components.ADMIN_UI
    );

    override fun geti18nKey(): String = name
}
