package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Activity type codes of the design-time tool. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeActivityType(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_RETRIEVING_ACTIVITY_TYPES(
        "There was an error retrieving activity types.",
        21000,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_RETRIEVING_ACTIVITY_TYPE_HTTP_CODE(
        "There was an error retrieving activity types. HTTP code: %s",
        21001,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_SEARCHING_ACTIVITY_TYPE(
        "There was an error searching activity types.",
        21002,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_SELECTING_ACTIVITY_TYPE(
        "There was an error selecting an activity type.",
        21003,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_SUBMITTING_ACTIVITY_TYPE(
        "There was an error submitting an activity type.",
        21004,
        Level.ERROR,
        Components.ADMIN_UI
    );

    override fun geti18nKey(): String = name
}
