/*
 * Builds a thunk that shows a localized dialog for a system code, but returns without dispatching
 * anything if a message is already on screen. The first guarded step reads the state and locates
 * the localization service, and only logs the error if the service is missing. The second step
 * resolves the message, title and button texts, falling back to "error", and dispatches
 * MessageAction.ShowMessage. Each step catches any throwable and logs it through the located
 * logger, or the Logger fallback when none is registered, so no failure escapes the thunk.
 */
package com.zalbetia.mxo.internal.designtime.ui.message

import com.zalbetia.mxo.internal.localization.Localization
import com.zalbetia.mxo.internal.localization.getSystemCodeMessage
import com.zalbetia.mxo.internal.localization.getSystemCodeNegativeText
import com.zalbetia.mxo.internal.localization.getSystemCodePositiveText
import com.zalbetia.mxo.internal.localization.getSystemCodeTitle
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.ui.Message
import com.zalbetia.mxo.internal.ui.Title

fun messageUnconditionallyShowSystemCode(
    systemCode: SystemCode,
    systemArgs: List<Any>? = null,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: (() -> Unit)? = null
): Thunk<QuatatoState> {
    return Thunk { serviceLocator, dispatcher, getState ->
        var localization: Localization? = null

        try {
            // This check is why a dialog that is already showing is not replaced by this one.
            val messageIsOnScreen = messageOnscreen.invoke(getState())

            if (messageIsOnScreen) {
                return@Thunk Unit
            }

            localization = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOCALIZATION) as? Localization

            // A missing service is only logged; execution continues and the text getters below
            // receive a null localization.
            if (localization == null) {
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                (logger ?: Logger).log(
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    null,
                    Localization::class.simpleName
                )
            }
        } catch (throwable: Throwable) {
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            (logger ?: Logger).error(throwable)
            return@Thunk Unit
        }

        try {
            val systemMessage = getSystemCodeMessage(
                localization,
                systemCode,
                *(systemArgs?.toTypedArray() ?: emptyArray())
            ) ?: "error"
            val systemTitle = getSystemCodeTitle(localization, systemCode) ?: "error"

            val positiveText: String? = getSystemCodePositiveText(localization, systemCode)
            // The button text has three fallbacks: the code-specific text, then the "th_error"
            // entry, then the literal "error".
            val positiveTextLoaded = positiveText ?: localization?.get("th_error") ?: "error"

            val negativeText: String? = getSystemCodeNegativeText(localization, systemCode)

            dispatcher.dispatch(
                MessageAction.ShowMessage(
                    message = Message(systemMessage),
                    title = Title(systemTitle),
                    positiveText = Message(positiveTextLoaded),
                    negativeText = negativeText?.run { Message(this) },
                    positiveClick = onPositiveClick,
                    negativeClick = onNegativeClick
                )
            )
        } catch (throwable: Throwable) {
            // This catch covers failures while building or dispatching the message.
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            (logger ?: Logger).error(throwable)
            Unit
        }
    }
}
