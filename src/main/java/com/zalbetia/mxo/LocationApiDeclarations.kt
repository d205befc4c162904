@file:JvmMultifileClass
@file:JvmName("ZalbetiaMXO")

package com.zalbetia.mxo

import android.location.Location
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformationAction
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Process provided Android Location instance for in the MXO SDK Store.
 *
 * @param location Provided Android Location instance.
 * @param shouldThrow Optional caller context to determine if the SDK must throw when it encounters any error or fail silently.
 */
@JvmOverloads
fun process(location: Location?, shouldThrow: Boolean = false) {
    try {
        // require throws IllegalArgumentException, so a disabled SDK is logged by the Throwable
        // branch and rethrown only when shouldThrow is true.
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }

        // Without a located store, the update goes to EMPTY_STORE instead of failing.
        val store: Store<QuatatoState> = ServiceLocator.instance?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
        // A null location is dispatched as is rather than rejected.
        store.dispatch(DeviceInformationAction.DeviceInformationUpdateLocation(location = location))
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.log(exception)
        if (shouldThrow) {
            throw exception
        }
    } catch (throwable: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(throwable)
        if (shouldThrow) {
            throw throwable
        }
    }
}
