/*
 * Turns each DeviceInformationFetch action into a success or failure action that carries device
 * information. For every fetch it reads the current state, looks up an Android Context through the
 * service locator and calls getDeviceInformation with the city/country opt-out flag from that
 * state. If no context is found, the result is a failure with DEVICE_INFO_CONTEXT_NULL. A thrown
 * exception is logged and becomes a failure with ERROR_RETRIEVING_DEVICE_INFO. The work before
 * flowOn runs on the default dispatcher.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import android.content.Context
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.optout.optOutCityCountryIsTrue
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformationAction.DeviceInformationFetch
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformationAction.DeviceInformationFetchFailure
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformationAction.DeviceInformationFetchSuccess
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyPhoneConfiguration
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeDeviceInformation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * An epic that manages the device's current information
 */
internal fun deviceInformationEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { serviceLocator, actions, getState ->

        // Manage logic for device information fetch action
        actions
            .filterIsInstance<DeviceInformationFetch>()
            .map {
                // State is read once per fetch action, so the opt-out flag reflects the state at
                // the time of that fetch.
                val state = getState()
                // The application context is needed to read the device information
                val context = serviceLocator
                    ?.locate(ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT) as? Context
                // A null locator, or a located value that is not a Context, leaves the context
                // null, so getDeviceInformation is skipped and the result is null.
                val deviceInformation = context
                    ?.let {
                        getDeviceInformation(
                            it,
                            optOutCityCountryIsTrue(state)
                        )
                    }

                // A null result, such as one from a missing context, maps to the context-null
                // failure code.
                if (deviceInformation != null) {
                    DeviceInformationFetchSuccess(deviceInformation)
                } else {
                    DeviceInformationFetchFailure(SystemCodeDeviceInformation.DEVICE_INFO_CONTEXT_NULL)
                }
            }
            .catch {
                // Falls back to Logger itself when there is no locator or it holds no Logger.
                val internalLogger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                internalLogger.error(it)
                // Replaces the exception with a failure action that keeps the throwable as its
                // cause.
                emit(
                    DeviceInformationFetchFailure(
                        SystemCodeDeviceInformation.ERROR_RETRIEVING_DEVICE_INFO,
                        it
                    )
                )
            }
            .flowOn(epicDispatchers.default)
    }
