/*
 * Shows a one-button alert telling the user that the initialization parameters are missing or
 * invalid, and picks the text from the current store state. The dialog is built once in onStart.
 * Dismissing it finishes the activity and dispatches
 * PokerchipAction.CloseInvalidConfigurationMessage to the store.
 */
package com.quatato.android.infrastructure.configuration

import androidx.appcompat.app.AppCompatActivity
import com.quatato.OneInternalProvider
import com.quatato.R
import com.quatato.android.infrastructure.features.pokerchip.PokerchipAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.Store
import com.quatato.utils.OneAlertDialog

class InvalidConfigurationAlertDialogActivity: AppCompatActivity()  {

  private val store: Store<QuatatoState> by lazy { OneInternalProvider.stateStore }
  private val logger: Logger by lazy { OneInternalProvider.logger }
  private var dialog: OneAlertDialog? = null

  override fun onBackPressed() {
    super.onBackPressed()
    dialog?.destroy()
  }

  override fun onDestroy() {
    super.onDestroy()
    dialog?.destroy()
  }

  override fun onStart() {
    super.onStart()
    // onStart runs on every return to the foreground, and this guard stops a second dialog from
    // being shown.
    if (dialog != null) return

    try {
      val okButton = resources.getString(R.string.th_button_ok)

      var title = ""
      var message = ""
      if (ConfigurationSelectors.hasMissingParameters(store.getState())) {
        title = resources.getString(R.string.th_missing_initialization_parameters_title)
        message = resources.getString(R.string.th_missing_initialization_parameters_message)
      } else {
        title = resources.getString(R.string.th_invalid_initialization_parameters_title)
        message = resources.getString(R.string.th_invalid_initialization_parameters_message)
      }

      val dialog = OneAlertDialog(
          title,
          message,
          okButton,
          ""
      )

      // Touches outside the window do not finish the activity.
      setFinishOnTouchOutside(false)
      dialog.setOnDismissListener {
        if (!isFinishing) finish()
        store.dispatch(PokerchipAction.CloseInvalidConfigurationMessage)
      }

      // The field is set only after the dialog is fully built, so if building throws, it stays
      // null and the next onStart tries again.
      this.dialog = dialog
      dialog.show(this)
    } catch (e: Exception) {
      logger.error(e)
    }
  }
}
