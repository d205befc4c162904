/*
 * Enumerates the logging codes of the preview panel, each pairing a fixed message with a number, a
 * level and a component. All eleven constants are ERROR level for ADMIN_UI, and their numbers run
 * consecutively from 27000 to 27010. None of their messages holds a %s placeholder, so each one
 * reads the same whenever it is logged.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Preview panel codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodePreview(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * The first code of the block; the numbers of the constants below go up by one in declaration
     * order.
     */
    PANEL_INIT_ERROR(
        "There was an error initializing the preview panel.",
        27000,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    DESTROY_ERROR(
        "There was an error destroying the preview panel.",
        27001,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    HIDE_ERROR(
        "There was an error hiding the preview panel.",
        27002,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * The only code here that reports a missing context rather than a failed operation on the
     * panel.
     */
    NULL_CONTEXT(
        "The preview panel has no context.",
        27003,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    SET_LAUNCHPAD_ERROR(
        "There was an error setting the launchpad preview.",
        27004,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    SET_LIVE_ERROR(
        "There was an error setting the live preview.",
        27005,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    SET_MODE_ERROR(
        "There was an error setting the preview mode.",
        27006,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    SET_MONITOR_URL_ERROR(
        "There was an error setting the preview monitor URL.",
        27007,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    SET_TID_ERROR(
        "There was an error setting the preview tid.",
        27008,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    SET_VISIBLE_INFO_ERROR(
        "There was an error setting the preview info.",
        27009,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    SHOW_LOADING_ERROR(
        "There was an error showing the preview loading state.",
        27010,
        Level.ERROR,
        Components.ADMIN_UI
    );

    /**
     * Returns the enum constant's name, so renaming a constant also changes its key.
     */
    override fun geti18nKey(): String = name
}
