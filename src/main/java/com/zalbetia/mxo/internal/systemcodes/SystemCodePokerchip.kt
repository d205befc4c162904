package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Pokerchip (design-time overlay button) codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodePokerchip(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    CREATE_ERROR(
        "There was an error creating the pokerchip.",
        26000,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    DESTROY_ERROR(
        "There was an error destroying the pokerchip.",
        26001,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    SHOW_INVALID_ERROR(
        "The pokerchip cannot be shown.",
        26002,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    SHOW_PERMISSION_ERROR(
        "The pokerchip cannot be shown without the draw-over permission.",
        26003,
        Level.ERROR,
        Components.ADMIN_UI
    );

    override fun geti18nKey(): String = name
}
