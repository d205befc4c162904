/*
 * Builds a thunk that copies the currently selected configuration into SDK config state and then
 * navigates to the SDK config screen, passing its own service locator, dispatcher and state getter
 * on to the navigation thunk.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.directions

import com.zalbetia.mxo.internal.configuration.Configuration
import com.zalbetia.mxo.internal.configuration.selectConfigurationCurrent
import com.zalbetia.mxo.internal.designtime.sdkconfig.directions.SdkConfigDirections
import com.zalbetia.mxo.internal.designtime.sdkconfig.state.SdkConfigAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

fun adminConfigNavigateToSdkConfig(): Thunk<QuatatoState> = Thunk { serviceLocator, dispatcher, getState ->
    val configuration: Configuration? = selectConfigurationCurrent(getState())
    // Dispatched before navigating, so the state already holds the configuration when the
    // navigation thunk runs. A null configuration is dispatched as it is.
    dispatcher.dispatch(SdkConfigAction.SetCurrentConfiguration(config = configuration))

    navigateTo(SdkConfigDirections.INSTANCE).invoke(serviceLocator, dispatcher, getState)
}
