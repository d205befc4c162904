package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Touchpoint codes of the design-time tool. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeTouchpoint(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    TOUCHPOINT_GET_FAILURE(
        "There was an error getting the touchpoints. HTTP code: %s",
        12000,
        Level.ERROR,
        Components.TOUCHPOINT
    ),
    TOUCHPOINT_UPSERT_FAILURE(
        "There was an error saving the touchpoint. HTTP code: %s",
        12001,
        Level.ERROR,
        Components.TOUCHPOINT
    ),
    TOUCHPOINT_DELETE_FAILURE_NETWORK_CODE(
        "There was an error deleting the touchpoint. HTTP code: %s",
        12002,
        Level.ERROR,
        Components.TOUCHPOINT
    );

    override fun geti18nKey(): String = name
}
