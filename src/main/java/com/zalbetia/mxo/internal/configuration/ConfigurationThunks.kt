/*
 * Builds a thunk that applies a new configuration and then brings the SDK mode in line with it.
 * The thunk first drops runtime, interaction-map and design-time services from the service
 * locator. It then dispatches the configuration update and reads the resulting state through
 * selectors to pick the follow-up SDK mode action. Any exception along the way is rethrown as an
 * MXOException with the configuration-update error code.
 */
@file:JvmName("ConfigurationThunks")

package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyInteractionMap
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeConfiguration

/**
 * Services that are unregistered whenever the configuration is updated.
 */
private val configChangeUnregisterServices: Set<ServiceLocator.Key> = linkedSetOf<ServiceLocator.Key>().apply {
    // A linked set keeps the keys in runtime, interaction map, design time order and drops any
    // duplicate key.
    addAll(ServiceLocatorKeyRuntime.values())
    addAll(ServiceLocatorKeyInteractionMap.values())
    addAll(ServiceLocatorKeyDesignTime.values())
}

fun configurationUpdate(configuration: Configuration?): Thunk<QuatatoState> =
    Thunk<QuatatoState> { serviceLocator, dispatcher, getState ->
        try {
            // Services are unregistered before the update is dispatched, so the registry is
            // cleared before the new configuration reaches the state.
            serviceLocator.unregister(configChangeUnregisterServices)
            // A null configuration is replaced by a default Configuration(), so the update action
            // always carries a value.
            val result = dispatcher.dispatch(ConfigurationAction.ConfigurationUpdate(configuration ?: Configuration()))
            val state = getState()
            val mode = selectConfigurationMode.invoke(state)
            val isValid = configurationIsValid.invoke(state)
            if (mode == Mode.ADMIN) {
                // Admin mode switches design time off when running as runtime or with an invalid configuration.
                if (selectSdkMode.invoke(state) == SdkMode.RUNTIME || !isValid) {
                    dispatcher.dispatch(SdkModeAction.SdkModeChange(SdkMode.DESIGN_TIME_OFF))
                }
            } else {
                // USER, the only other mode, always forces the RUNTIME SDK mode.
                dispatcher.dispatch(SdkModeAction.SdkModeChange(SdkMode.RUNTIME))
            }
            // The thunk returns the result of the configuration dispatch, not of any mode change
            // dispatched after it.
            result
        } catch (e: Exception) {
            throw MXOException(e, SystemCodeConfiguration.ERROR_UPDATING_CONFIGURATION)
        }
    }
