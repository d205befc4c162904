/*
 * Applies a new configuration and then resets the design-time UI. It runs the shared configuration
 * update with the same dispatcher and state access, then closes the preview panel if it is open
 * and clears the navigation stack.
 */
package com.zalbetia.mxo.internal.designtime.sdkconfig.state

import com.zalbetia.mxo.internal.configuration.configurationUpdate
import com.zalbetia.mxo.internal.designtime.preview.ui.previewPanelOpen
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.Configuration
import com.zalbetia.mxo.internal.designtime.preview.ui.PreviewUiAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.NavigationAction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeConfiguration

internal fun sdkConfigUpdate(configuration: Configuration?): Thunk<QuatatoState> =
  Thunk { serviceLocator, dispatcher, getState ->
    try {
      configurationUpdate(configuration).invoke(serviceLocator, dispatcher, getState)

      // Reads fresh state, so the check sees whatever the configuration update dispatched.
      if (previewPanelOpen.invoke(getState())) {
        // Close preview if the panel was opened
        dispatcher.dispatch(PreviewUiAction.ClosePreviewPanel)
      }
      dispatcher.dispatch(
        NavigationAction.UpdateNavigationStack(
          null
        )
      )
    } catch (e: Exception) {
      // Any exception, including ones from the dispatches above, is rethrown wrapped with the
      // configuration-update error code.
      throw MXOException(
        e,
        SystemCodeConfiguration.ERROR_UPDATING_CONFIGURATION
      )
    }
  }
