package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * App install codes: the install interaction and whether it was sent. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeAppInstall(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    APP_INSTALL_ERROR_LOADING_WAS_SENT(
        "There was an error loading whether the app install was sent.",
        18000,
        Level.ERROR,
        Components.APP_INSTALL
    ),
    APP_INSTALL_ERROR_SAVING_WAS_SENT(
        "There was an error saving that the app install was sent.",
        18001,
        Level.ERROR,
        Components.APP_INSTALL
    ),
    APP_INSTALL_TIME_ERROR_UPDATING(
        "There was an error updating the app install time.",
        18002,
        Level.ERROR,
        Components.APP_INSTALL
    );

    override fun geti18nKey(): String = name
}
