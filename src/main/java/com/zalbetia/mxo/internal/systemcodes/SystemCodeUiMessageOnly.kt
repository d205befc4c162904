/*
 * A system code that only carries a UI message, with a fixed ADMIN_UI component and VERBOSE level.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

data class SystemCodeUiMessageOnly(
    override val i18nKey: String?,
    private val customMessage: String? = null
) : SystemCode {
    override val component: Components
        get() = Components.ADMIN_UI
    override val level: Level
        get() = Level.VERBOSE
    /**
     * Falls back to the i18n key when no custom message is given, so this is null only when both
     * are null.
     */
    override val message: String?
        get() = customMessage ?: i18nKey
    /**
     * Every instance reports Int.MIN_VALUE as its number.
     */
    override val number: Int
        get() = Int.MIN_VALUE

    override fun toString(): String =
        "SystemCodeUiMessageOnly(i18nKey=$i18nKey, message=$customMessage)"
}
