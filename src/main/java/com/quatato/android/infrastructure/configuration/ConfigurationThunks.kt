/*
 * Builds a thunk that applies a new configuration and then brings the SDK mode and any open admin
 * UI in line with it. The Update action is dispatched first and the resulting state is read once.
 * That single snapshot decides which follow-up actions to dispatch: the SDK mode change, closing
 * the preview panel and leaving the admin view.
 */
package com.quatato.android.infrastructure.configuration

import com.quatato.OneInternalProvider
import com.quatato.android.domain.configuration.Configuration
import com.quatato.android.domain.systemcodes.ConfigurationCode
import com.quatato.android.infrastructure.features.adminconfig.AdminConfigAction
import com.quatato.android.infrastructure.features.adminconfig.AdminConfigSelectors
import com.quatato.android.infrastructure.features.preview.PreviewAction
import com.quatato.android.infrastructure.features.preview.PreviewSelectors
import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.SdkModeAction
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.configuration.OneMode
import com.quatato.sdk.state.StoreDispatcher
import com.quatato.sdk.state.middleware.thunk.Thunk

object ConfigurationThunks {

  @JvmStatic
  fun updateConfiguration(intializeWith: Configuration?): Thunk<QuatatoState> = Thunk { dispatcher, getState ->
    runUpdateConfiguration(intializeWith, dispatcher, getState)
  }

  private fun runUpdateConfiguration(
      intializeWith: Configuration?,
      dispatcher: StoreDispatcher,
      getState: () -> QuatatoState
  ) = try {
      // A null argument is replaced by a default Configuration(), so Update always receives a
      // value.
      val result = dispatcher.dispatch(ConfigurationAction.Update(intializeWith ?: Configuration()))
      // This snapshot is not refreshed after the mode change, so the preview and admin checks see
      // the state as it was right after Update.
      val state = getState()
      val oneMode = ConfigurationSelectors.selectOneMode(state)
      val isValidConfig = ConfigurationSelectors.isValidConfiguration(state)
      if (oneMode == OneMode.ADMIN) {
        // In ADMIN mode an existing design-time mode is kept unless the configuration is invalid,
        // while any other OneMode forces RUNTIME.
        if (SdkModeSelectors.selectSdkMode(state) == SdkMode.RUNTIME || !isValidConfig) {
          dispatcher.dispatch(SdkModeAction.ChangeMode(SdkMode.DESIGN_TIME_OFF))
        }
      }
      else {
        dispatcher.dispatch(SdkModeAction.ChangeMode(SdkMode.RUNTIME))
      }
      if (PreviewSelectors.getIsPreviewPanelOpen(state)) {
        dispatcher.dispatch(PreviewAction.ClosePreviewPanel)
      }
      if (AdminConfigSelectors.selectIsAdminConfigScreenOpen(state)) {
        dispatcher.dispatch(AdminConfigAction.ExitAdminView)
      }
      result
    }
    catch (e: Exception) {
      // Any exception is logged and swallowed, and the thunk then yields Unit instead of the
      // result of the Update dispatch.
      OneInternalProvider.logger.log(ConfigurationCode.ERROR_UPDATING_CONFIGURATION, e)
      Unit
    }
}
