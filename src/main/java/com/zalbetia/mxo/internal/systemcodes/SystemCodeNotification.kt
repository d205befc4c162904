package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Notification codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeNotification(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    NOTIFICATION_NO_ACTIVITY_FOUND(
        "No activity was found to show the notification.",
        7500,
        Level.ERROR,
        Components.OPTIMIZATIONS
    );

    override fun geti18nKey(): String = name
}
