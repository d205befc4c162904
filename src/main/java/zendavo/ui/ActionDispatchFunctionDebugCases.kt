package zendavo.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.edit
import app.accessmanagement.CredentialsError
import app.camera3.MiscHelpers
import app.config.ProductType
import app.config.SharedAppConfig
import app.debug.DebugDialogFragment
import app.debug.DebugMenu
import app.fragment.TransitionType
import app.navigation.MessageTarget
import app.preferences.PreferencesStore
import app.ui.menu2.OperatorPreferences
import app.work.HttpStack
import bonicheck.OrderFlowBonicheckFailedScreen
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.autocharge.AutoChargeActivationActivity
import com.bravara.lib.mobile_ui.features.helpbot.HelpBotActivity
import com.bravara.lib.mobile_ui.main.WhatsNewTutorial
import listitems.WhatsNewDialog
import timber.log.Timber

/**
 * The cases of the R8-merged ActionDispatchFunction (zendavo/ui/ActionDispatchFunction.kt) that the
 * running app creates: the debug menu's entries (app.debug.DebugMenu), actionId 8 to 21. The
 * reference arguments (receiver, owner, name, descriptor) only name the menu method the entry
 * stands for; actionId picks the action.
 */
class ActionDispatchFunction(
	arity: Int,
	val boundReceiver: Any?,
	ownerType: Class<*>?,
	val name: String,
	descriptor: String,
	flags: Int,
	val actionId: Int
) : () -> Unit
{
	override fun invoke(): Unit = when (actionId)
	{
		8 ->
		{
			DebugMenu.debugHelper?.context?.let {
				// packageName + "_preferences" is the default shared preferences file name.
				val sharedPreferences = it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
				sharedPreferences.edit { putBoolean("k_show_ENBW_charge_station_warning", true) }
				Toast.makeText(it, "When you select a examplecorp station, the dialog will be reset to be shown again", Toast.LENGTH_SHORT).show()
			}
			Unit
		}
		9 ->
		{
			DebugMenu.debugHelper?.context?.let {
				val sharedPreferences = it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
				sharedPreferences.edit { putBoolean("k_show_info_route_planning", true) }
				Toast.makeText(it, "When you start a new route planning, the dialog will be reset to be shown again", Toast.LENGTH_SHORT).show()
			}
			Unit
		}
		10 ->
		{
			DebugMenu.debugHelper?.context?.let {
				// The operator filter's store (DI builds it as OperatorPreferences(application, 5)); true
				// shows the info dialog again, as charging.OperatorFilterInfoToggle reads it.
				OperatorPreferences(it.applicationContext, 5).putBoolean("k_should_show_operator_filter_info", true)
				Toast
					.makeText(it, "When you open the operators filter screen, the info dialog will be reset to be shown again.", Toast.LENGTH_LONG)
					.show()
			}
			Unit
		}
		11 ->
		{
			val intent = Intent("refresh_token_error")
			intent.putExtra("error", CredentialsError.REFRESH_TOKEN_ERROR.errorMessage)
			// Nothing is sent when no activity is current.
			DebugMenu.currentActivity?.sendBroadcast(intent)
			Unit
		}
		12 ->
		{
			try
			{
				val intent = Intent(DebugMenu.currentActivity, AutoChargeActivationActivity::class.java)
				DebugMenu.currentActivity?.startActivity(intent)
			} catch (e: ClassNotFoundException)
			{
				Timber.w("Auto charge class path has changed")
			}
			Unit
		}
		13 ->
		{
			val intent = Intent(DebugMenu.currentActivity, HelpBotActivity::class.java)
			intent.putExtra("arg_evse_id", "DE*EXA*E123456*1")
			DebugMenu.currentActivity?.startActivity(intent)
			Unit
		}
		14 ->
		{
			DebugMenu.debugHelper?.let { debugBottomSheet ->
				debugBottomSheet.activity?.let { activity ->
					// The permissions screen (MiscHelpers kind 13 is its navigator).
					MiscHelpers(13).showPermissionsFragment(null, activity.supportFragmentManager, R.id.container, TransitionType.NONE)
				}
			}
			Unit
		}
		15 ->
		{
			DebugMenu.currentActivity?.let { activity ->
				// The account-blocked dialog, with the texts the app shows for a locked profile.
				AlertDialog.Builder(activity)
					.setTitle(R.string.error_auth_profile_locked_title)
					.setMessage(activity.getString(R.string.error_auth_profile_locked_description, "+4912345678900"))
					.setPositiveButton(android.R.string.ok, null)
					.show()
			}
			Unit
		}
		16 ->
		{
			DebugMenu.currentActivity?.let { activity ->
				// The order flow's bonicheck-failed screen, shown over the current screen until confirmed.
				val dialog = ComponentDialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
				val composeView = ComposeView(activity)
				composeView.setContent { OrderFlowBonicheckFailedScreen(onConfirm = { dialog.dismiss() }) }
				dialog.setContentView(composeView)
				dialog.show()
			}
			Unit
		}
		17 ->
		{
			// Throws NullPointerException when no activity is current.
			DebugDialogFragment().show(DebugMenu.currentActivity!!.supportFragmentManager, "ComposeSliderDialog")
			Unit
		}
		18 ->
		{
			DebugMenu.debugHelper?.activity?.let { activity ->
				HttpStack.launch(activity, MessageTarget("am_splash_fragment"))
			}
			Unit
		}
		19 ->
		{
			DebugMenu.debugHelper?.activity?.let {
				val sharedPreferences = it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
				sharedPreferences.edit { putBoolean("k_autostart_shinfo", true) }
			}
			Unit
		}
		20 ->
		{
			DebugMenu.currentActivity?.let { activity ->
				val supportFragmentManager = activity.supportFragmentManager
				val whatsNewTutorialUtil = WhatsNewTutorial(PreferencesStore(activity.application), SharedAppConfig(ProductType.MOBILE))
				val whatsNewDialog = WhatsNewDialog()
				whatsNewDialog.setItems(whatsNewTutorialUtil.whatsNewItems)
				whatsNewDialog.titleRes = R.string.whats_new_dialog_title
				whatsNewDialog.dismissAction = { whatsNewDialog.dismiss() }
				// showNow commits at once, so the dialog is attached when this returns.
				whatsNewDialog.showNow(supportFragmentManager, "dlg_whats_new")
			}
			Unit
		}
		21 ->
		{
			DebugMenu.debugHelper?.context?.let {
				val sharedPreferences = it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
				sharedPreferences.edit { putBoolean("k_show_barrier_free", true) }
				Toast.makeText(it, "When you select a barrier free station, the dialog will be reset to be shown again", Toast.LENGTH_SHORT).show()
			}
			Unit
		}
		else -> throw IllegalArgumentException("No debug action $actionId ($name)")
	}
}
