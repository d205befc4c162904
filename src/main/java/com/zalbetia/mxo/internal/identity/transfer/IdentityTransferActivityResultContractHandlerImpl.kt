/*
 * Decorates a caller's activity result contract with ActivityResultContractMXO unless the SDK
 * reports itself disabled, in which case the original contract comes back unchanged. No error is
 * rethrown. MXOException goes to log and any other throwable to error, on a logger resolved in the
 * catch block.
 */
package com.zalbetia.mxo.internal.identity.transfer

import androidx.activity.result.contract.ActivityResultContract
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon

class IdentityTransferActivityResultContractHandlerImpl(
    private val logger: Logger,
    private val identityTransferIntentCallHandler: IdentityTransferIntentCallHandler
) : IdentityTransferActivityResultContractHandler {

    override fun handleActivityResultContract(
        original: ActivityResultContract<*, *>
    ): ActivityResultContract<*, *> {
        var decorator: ActivityResultContract<*, *>? = null
        try {
            // When disabled, require throws before the decorator is assigned, so it stays null and
            // the original is returned.
            require(!MXODisabled.getIsDisabled()) {
                "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
            }
            // Generic types are erased at runtime, so this cast does not fail. The wrapper only
            // forwards inputs and results as Any?.
            @Suppress("UNCHECKED_CAST")
            decorator = ActivityResultContractMXO(
                original as ActivityResultContract<Any?, Any?>,
                identityTransferIntentCallHandler,
                logger
            )
        } catch (error: MXOException) {
            // Shadows the injected logger: uses the service locator's common logger when one is
            // registered and is a Logger, otherwise Logger.Companion.
            val logger = ServiceLocator.instance
                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            logger.log(error)
        } catch (error: Throwable) {
            val logger = ServiceLocator.instance
                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            logger.error(error)
        }
        // Null here means decoration was skipped or failed, so the caller's contract is used as
        // is.
        return decorator ?: original
    }
}
