/*
 * Builds a thunk that turns an MXOException into localized message, title and button text, then
 * dispatches ShowMessage carrying the positive callback. It skips errors caused by cancellation
 * and exits when a message is already onscreen, but it does not look at login state. A missing
 * Localization service is logged and tolerated: lookups receive null and fall back to literal
 * text. Any throwable is logged instead of propagating.
 */
package com.zalbetia.mxo.internal.designtime.ui.message

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.localization.Localization
import com.zalbetia.mxo.internal.localization.getSystemCodeMessage
import com.zalbetia.mxo.internal.localization.getSystemCodePositiveText
import com.zalbetia.mxo.internal.localization.getSystemCodeTitle
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.ui.Message
import com.zalbetia.mxo.internal.ui.Title
import java.util.concurrent.CancellationException

/**
 * Show error message.
 *
 * @param[mxoException] MXO exception
 * @param[onPositiveClick] On positive click callback
 * @return [Thunk]
 */
internal fun messageUnconditionallyShowError(
    mxoException: MXOException,
    onPositiveClick: () -> Unit = {},
) =
    Thunk<QuatatoState> { serviceLocator, dispatcher, state ->
        runCatching {
            if (mxoException.cause is CancellationException) return@Thunk Unit

            // This check is repeated here because callers such as messageShowError pass their
            // state getter straight through, and direct callers get the same single-message rule.
            if (messageOnscreen(state())) return@Thunk Unit

            val localization = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOCALIZATION) as? Localization
            // Execution continues after logging; localization stays null and each lookup below
            // falls back.
            if (localization == null) {
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                (logger ?: Logger).log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Localization::class.simpleName)
            }

            val systemCode = mxoException.systemCode
            val args = mxoException.messageArgs
            // messageArgs is spread as varargs. When the lookup returns null, the literal "error"
            // is shown instead.
            val message = getSystemCodeMessage(localization, systemCode, *args.toTypedArray()) ?: "error"
            val title = getSystemCodeTitle(localization, systemCode) ?: "error"
            // Falls back in order: the code-specific text, then the generic "th_error" entry, then
            // "error". With no localization, the "th_error" step yields null.
            val positiveText = getSystemCodePositiveText(localization, systemCode) ?: localization?.get("th_error") ?: "error"

            // Only the positive callback is passed on; this action sets no negative text or
            // callback.
            dispatcher.dispatch(
                MessageAction.ShowMessage(
                    // @formatter:off
                            message    = Message(message),
                            title      = Title(title),
                            positiveText = Message(positiveText),
                            positiveClick = onPositiveClick,
                    // @formatter:on
                ),
            )
        }.getOrElse { throwable ->
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            (logger ?: Logger).error(throwable)
            // Returns Unit after logging, so a failed display never throws.
            Unit
        }
    }
