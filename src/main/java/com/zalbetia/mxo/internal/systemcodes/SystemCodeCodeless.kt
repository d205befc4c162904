package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Automatic (codeless) tracking codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeCodeless(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    OBJECT_TO_LIST_ERROR(
        "Error converting Object to List<T>.",
        16000,
        Level.ERROR,
        Components.AUTOMATIC
    ),
    UNKNOWN_TYPE_TO_LIST(
        "Unknown Type requested to be converted to List<T>.",
        16001,
        Level.WARN,
        Components.AUTOMATIC
    ),
    WEB_VIEW_INTERACTION_TRACKING_DISABLED(
        "WebView URL interaction tracking is disable. Interactions will not be sent for WebViews.",
        16009,
        Level.WARN,
        Components.AUTOMATIC
    );

    override fun geti18nKey(): String = name
}
