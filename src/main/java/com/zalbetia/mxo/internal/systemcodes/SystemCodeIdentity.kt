package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Identity (tid) codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeIdentity(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_LOADING_TID(
        "There was an error loading the tid.",
        5000,
        Level.ERROR,
        Components.IDENTITY
    ),
    FAILED_TO_SAVE_TID(
        "Failed to save the tid.",
        5001,
        Level.ERROR,
        Components.IDENTITY
    ),
    ERROR_CLEARING_USER_PROFILE(
        "There was an error clearing the user profile.",
        5002,
        Level.ERROR,
        Components.IDENTITY
    );

    override fun geti18nKey(): String = name
}
