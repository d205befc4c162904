/*
 * Asks the user for permission to draw over other apps and reports the outcome to the shared
 * store. onCreate builds the view and adds the message component, onStart shows it with allow and
 * deny buttons, and a positive click opens the system overlay settings for this package. Returning
 * from settings, pressing back, or a deny click (if one still applies) calls
 * reportPermissionResult and then finish. A failed onCreate also reports and finishes.
 */
package com.zalbetia.mxo.internal.designtime.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.pokerchip.state.PokerchipAction
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.ui.Message
import com.zalbetia.mxo.internal.ui.Title
import com.zalbetia.mxo.internal.ui.binding.DesignTimeActivityViewBinding
import com.zalbetia.mxo.internal.ui.components.message.UiComponentMessage
import com.zalbetia.mxo.internal.ui.components.message.UiComponentMessageConfig
import com.zalbetia.mxo.internal.ui.components.message.UiComponentMessageImpl
import com.zalbetia.mxo.internal.ui.components.message.UiComponentMessageListener
import com.zalbetia.mxo.internal.ui.logger

internal class DesignTimeRequestDrawOverPermissionsActivity() : AppCompatActivity(), UiComponentMessageListener {
  private var binding: DesignTimeActivityViewBinding? = null
  /**
   * Set when the settings screen is launched and never cleared, so a later negative click no
   * longer reports or finishes; the settings result handles that instead.
   */
  private var waitingForResult = false
  private var componentMessage: UiComponentMessage? = null

  private companion object {
    const val REQUEST_CODE = 1000
  }

  private fun reportPermissionResult() {
    // Falls back to Store.EMPTY_STORE when there is no locator instance or the located object is
    // not a Store.
    val store = ServiceLocator.instance?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE
    // Deny is dispatched only while overlays are still disallowed, but success follows in every
    // case, so a refusal yields DenyDrawOverPermission and then RequestRequiredPermissionsSuccess.
    if (!Settings.canDrawOverlays(this)) {
      store.dispatch(PokerchipAction.DenyDrawOverPermission)
    }

    store.dispatch(PokerchipAction.RequestRequiredPermissionsSuccess)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      // Only results from the overlay settings request are handled; other request codes are
      // ignored.
      REQUEST_CODE -> {
        try {
          componentMessage?.destroy()
          componentMessage = null

          reportPermissionResult()

          finish()
        } catch (e: Exception) {
          logger.error(e)
        }
      }
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()

    try {
      reportPermissionResult()

      componentMessage?.destroy()
      componentMessage = null

      finish()
    } catch (e: Exception) {
      logger.error(e)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Applied only on API 30 (Build.VERSION_CODES.R) and later.
        setTranslucent(true)
      }

      binding = DesignTimeActivityViewBinding(this)

      setContentView(binding?.root)

      componentMessage = UiComponentMessageImpl()

      supportFragmentManager
        .beginTransaction()
        .add(binding?.fragmentMessageContainerId ?: 0, componentMessage as UiComponentMessageImpl)
        .commit()
    } catch (throwable: Throwable) {
      // On any setup failure, the store still receives a permission result before the activity
      // closes.
      logger.error(throwable)

      try {
        reportPermissionResult()
      } catch (e: Exception) {
        logger.error(e)
      }

      finish()
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    try {
      componentMessage?.destroy()
    } catch (e: Exception) {
      logger.error(e)
    } finally {
      componentMessage = null
    }
  }

  override fun onMessageNegativeClick() {
    // Ignored while finishing or after settings were opened, so the result is not reported twice.
    if (!isFinishing && !waitingForResult) {
      reportPermissionResult()

      finish()
    }
  }

  override fun onMessagePositiveClick() {
    val intent = Intent(
      Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
      Uri.parse("package:$packageName"),
    )

    waitingForResult = true

    startActivityForResult(intent, REQUEST_CODE)
  }

  override fun onStart() {
    super.onStart()

    try {
      // Skipped when componentMessage is null, for example when onCreate failed before creating
      // it.
      componentMessage?.show {
        titleText { Title(resources.getString(R.string.th_permission_required)) }

        messageText { Message(resources.getString(R.string.th_draw_over_permission_required)) }

        positiveButtonConfig = UiComponentMessageConfig.ButtonConfig().apply {
          text { Message(resources.getString(R.string.th_allow)) }
        }

        negativeButtonConfig = UiComponentMessageConfig.ButtonConfig().apply {
          text { Message(resources.getString(R.string.th_deny)) }
        }
      }
    } catch (throwable: Throwable) {
      logger.error(throwable)
    }
  }
}
