/*
 * Runs a block only while the SDK is not flagged disabled. Any failure becomes a logged null
 * result unless rethrow is set.
 */
package com.zalbetia.mxo.internal

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon

internal inline fun <T> mxoGuardSdkDisabled(
    rethrow: Boolean = false,
    block: () -> T?
): T? {

    // MXOException is caught before Throwable, so it goes to log instead of error.
    return try {
        // A disabled flag makes require throw IllegalArgumentException, which lands in the
        // Throwable branch, so block never runs.
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the" +
                " Google Play Store but was instead side loaded or critical portions of the SDK" +
                " are missing."
        }

        block()
    } catch (e: MXOException) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).log(e)

        if (rethrow) {
            throw e
        }

        null
    } catch (e: Throwable) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).error(e)

        if (rethrow) {
            throw e
        }

        null
    }
}
