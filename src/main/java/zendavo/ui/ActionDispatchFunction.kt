/*
 * Runs one of many numbered UI and debug actions as a no-argument function. invoke picks a branch
 * by actionId and casts the bound receiver to the type that branch needs. Branches call into view
 * models, edit shared preferences or open screens from DebugMenu's current activity or helper.
 * Most branches return Unit; 25 returns the value read and 26 returns a capture wrapper or null.
 * Many branches silently skip their work when the activity, helper or context they need is null.
 */
package zendavo.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import app.accessmanagement.CredentialsError
import app.capture.CaptureSessionWrapper
import app.coroutines3.DatabaseProvider
import app.database.driver.DriverConnection
import app.database.pool.ConnectionPool
import app.debug.DebugComposables
import app.debug.DebugDialogFragment
import app.debug.DebugMenu
import app.debugtasks.runDebugTask
import app.launch.launchAccessManagement
import app.charging7.DefaultDebugItem
import app.charging7.SecondaryDebugItem
import app.navigation.MessageTarget
import app.navigation.asRequirementsActivity
import app.operators.OperatorsInfoUseCase
import app.requirements.RequirementsStepFragment
import app.fragment.TransitionType
import app.screens.ScreenDestination
import app.state.ValueHolder
import app.summary.SummaryRoute
import app.support.SupportInfoFragment
import app.tutorial.TutorialCatalog
import app.ui.compose.DebugDialogFragmentContent
import app.usecases.UseCasesCompat
import app.usecases.base.BaseUseCase
import timber.log.Timber
import app.values.ValueReader
import listitems.WhatsNewDialog
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.autocharge.AutoChargeActivationActivity
import com.bravara.lib.mobile_ui.sellator.bottomsheet.legend.LegendViewModel
import com.bravara.lib.mobile_ui.sellator.chargingflow.chargingpointoverview.ChargingPointOverviewViewModel2
import com.bravara.lib.mobile_ui.faq.FaqActivity
import com.bravara.lib.mobile_ui.features.helpbot.HelpBotActivity
import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.redeemvoucher.RedeemVoucherViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * actionId alone chooses the action, and receiver must have the type that branch casts to, or a
 * ClassCastException is thrown.
 */
class ActionDispatchFunction(arity: Int, boundReceiver: Any?, ownerType: Class<*>?, name: String, descriptor: String, flags: Int, val actionId: Int) :
	kotlin.jvm.internal.o_2(arity, flags, ownerType, boundReceiver, name, descriptor), () -> Any?
{
	/**
	 * Any actionId outside 0 to 28 falls into the else branch, not an error.
	 */
	override fun invoke(): Any? = when (actionId)
	{
		0 ->
		{
			(receiver as ZendaVoAndAutoChargeViewModel).handleEvent(LoadDataEvent())
			Unit
		}
		1 ->
		{
			// The profile may be null; a null profile or one not interested in auto charge sends
			// AutoChargeToggled instead of starting auto charge.
			val vm = receiver as ZendaVoAndAutoChargeViewModel
			val profile = vm.profileProvider.getProfile()
			if (profile?.interestedInAutoCharge == true) vm.startAutoCharge(isSwitchingLocation = false) else vm.handleEvent(AutoChargeToggled())
			Unit
		}
		2 ->
		{
			(receiver as ZendaVoAndAutoChargeViewModel).handleEvent(OrderRequested())
			Unit
		}
		3 ->
		{
			(receiver as ZendaVoAndAutoChargeViewModel).handleEvent(CarSelectionRequested())
			Unit
		}
		4 ->
		{
			// The scope is cancelled first so no running coroutine touches the database while it
			// is released. After that the pool and then the optional driver connection are closed;
			// a null driver connection is skipped.
			val provider = receiver as DatabaseProvider
			provider.coroutineScope.cancel()
			provider.release()
			val connectionManager = provider.connectionManager
			(connectionManager.connectionPool as ConnectionPool).close()
			(connectionManager.driverConnection as DriverConnection?)?.close()
			Unit
		}
		5 ->
		{
			val vm = (receiver as LegendViewModel)
			val unavailableStationsShown = vm.uiState.value.unavailableStationsShown
			val filterSource = vm.repository.filterSource
			val filter = filterSource.getFilter()
			// Shown stations store true, and hidden stations store null rather than false, which
			// clears the switch state in the saved filter.
			val updatedFilter = if (unavailableStationsShown) {
				filter.copy(unavailableChargeStationSwitchState = true)
			} else {
				filter.copy(unavailableChargeStationSwitchState = null)
			}
			filterSource.saveFilter(updatedFilter)
			Unit
		}
		6 ->
		{
			(receiver as LegendViewModel).events.trySend(DefaultDebugItem)
			Unit
		}
		7 ->
		{
			val vm = (receiver as LegendViewModel)
			// Removes every known tutorial from the set of already shown tutorials
			for (tutorial in TutorialCatalog.items)
			{
				// The set is read again on each pass so that the previous tutorial's removal is
				// included. It is copied into a new HashSet so the set held by the preferences is
				// not changed in place. Preferences are written only when the id was actually
				// present.
				val tutorialStore = vm.tutorialStore
				val tutorialId = tutorial.id
				val stringSet = tutorialStore.preferences().getStringSet("k_tutorial_shown_ids", HashSet()) as Set<String>
				val shownIds = HashSet(stringSet)
				if (shownIds.remove(tutorialId))
				{
					tutorialStore.preferences().edit { putStringSet("k_tutorial_shown_ids", shownIds) }
				}
			}
			// The event is sent once after all tutorials are processed; trySend does not suspend
			// if the channel cannot take it.
			vm.events.trySend(SecondaryDebugItem)
			Unit
		}
		8 ->
		{
			DebugMenu.debugHelper?.context?.let {
				// Uses the file named after the package plus "_preferences"; setting the flag to
				// true lets that one-time dialog show again.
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
				// Throws only when a debug context exists and the use cases were never
				// initialised. Any error from convertValue is passed to BaseUseCase.handleError,
				// and the toast is shown either way.
				val useCases = UseCasesCompat.instance
					?: throw IllegalArgumentException("UseCasesCompat is not initialized. Please call `initUseCases` on UseCasesCompat first")
				val useCase = useCases.secondary as OperatorsInfoUseCase
				try
				{
					useCase.convertValue(true)
				} catch (e: Exception)
				{
					BaseUseCase.handleError(e)
				}
				Toast
					.makeText(it, "When you open the operators filter screen, the info dialog will be reset to be shown again.", Toast.LENGTH_LONG)
					.show()
			}
			Unit
		}
		11 ->
		{
			// Broadcasts the refresh token error message under the "refresh_token_error" action;
			// nothing is sent when no current activity exists.
			val intent = Intent("refresh_token_error")
			intent.putExtra("error", CredentialsError.REFRESH_TOKEN_ERROR.errorMessage)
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
			// Opens the debug view model's destination in R.id.container with no transition, and
			// only when the helper has an activity.
			DebugMenu.debugHelper?.let { debugBottomSheet ->
				val debugViewModel = debugBottomSheet.viewModel
				debugBottomSheet.activity?.let { activity ->
					debugViewModel.destination.open(null, activity.supportFragmentManager, R.id.container, TransitionType.NONE)
				}
			}
			Unit
		}
		15 ->
		{
			// GlobalScope ties the task to no lifecycle, so it keeps running on the main thread
			// after the menu or screen closes.
			GlobalScope.launch(Dispatchers.Main) {
				runDebugTask()
			}
			Unit
		}
		16 ->
		{
			// The fragment is added to the back stack, so Back removes it instead of leaving the
			// activity.
			DebugMenu.currentActivity?.supportFragmentManager?.commit {
				add(R.id.container, DebugDialogFragmentContent().apply { content = DebugComposables.previewContent })
				addToBackStack(null)
			}
			Unit
		}

		17 ->
		{
			DebugDialogFragment().show(DebugMenu.currentActivity!!.supportFragmentManager, "ComposeSliderDialog")
			Unit
		}

		18 ->
		{
			DebugMenu.debugHelper?.activity?.let { activity ->
				launchAccessManagement(activity, MessageTarget("am_splash_fragment"))
			}
			Unit
		}
		19 ->
		{
			DebugMenu.debugHelper?.activity?.let {
				val sharedPreferences = it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
				// Only sets the flag and shows no toast, unlike the similar reset actions.
				sharedPreferences.edit { putBoolean("k_autostart_shinfo", true) }
			}
			Unit
		}
		20 ->
		{
			DebugMenu.currentActivity?.supportFragmentManager?.let { supportFragmentManager ->
				val whatsNewDialog = WhatsNewDialog()
				whatsNewDialog.setItems(DebugMenu.whatsNewTutorialUtil.whatsNewItems)
				whatsNewDialog.actionTextRes = R.string.whats_new_dialog_action_accept
				whatsNewDialog.titleRes = R.string.whats_new_dialog_title
				// The accept action closes the dialog itself; showNow adds it at once rather than
				// on a later commit.
				whatsNewDialog.onAction = { whatsNewDialog.dismiss() }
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
		22 ->
		{
			val fragment = receiver as SupportInfoFragment
			fragment.startActivity(Intent(fragment.requireContext(), FaqActivity::class.java))
			Unit
		}
		23 ->
		{
			val fragment = receiver as SupportInfoFragment
			// Inside AccessManagementActivity, Back is routed through the activity; otherwise the
			// host's fragment back stack is popped.
			when (fragment.activity)
			{
				is AccessManagementActivity -> (fragment.activity as AccessManagementActivity).onBackPressed()
				else -> fragment.activity?.supportFragmentManager?.popBackStack()
			}
			Unit
		}
		24 ->
		{
			val vm = receiver as RedeemVoucherViewModel
			// Redeem runs in viewModelScope, so it is cancelled when the view model is cleared.
			vm.viewModelScope.launch { vm.redeem(vm.isSizeOverTheLimit, vm.redeemCode) }
			Unit
		}
		// The only branch besides 26 whose result is the value produced, not Unit.
		25 -> ValueReader.read((receiver as ValueHolder).current)
		26 ->
		{
			val view = receiver as View
			val sdkInt = Build.VERSION.SDK_INT
			if (sdkInt >= Build.VERSION_CODES.R) androidx.core.view.k_2.i(view)
			var captureSession: Any? = null
			// Below Android Q, no session is looked up and the result is always null.
			if (sdkInt >= Build.VERSION_CODES.Q)
			{
				val session = androidx.transition.k0_2.b(view)
				if (session != null) captureSession = CaptureSessionWrapper(session, view)
			}
			captureSession
		}
		27 ->
		{
			val fragment = receiver as RequirementsStepFragment
			// Does nothing when the fragment is not hosted by a requirements activity or it has no
			// navigator.
			fragment.asRequirementsActivity()?.fragmentNavigator?.navigateTo(ScreenDestination.create(SummaryRoute::class), TransitionType.SLIDE_HORIZONTAL)
			Unit
		}
		28 ->
		{
			(receiver as RequirementsStepFragment).activity?.onBackPressed()
			Unit
		}
		else ->
		{
			val vm = receiver as ChargingPointOverviewViewModel2
			val uiState = vm.uiState
			// The flag is flipped from the current uiState value, and the existing stations are
			// then passed to updateStations.
			vm._uiStateFlow.update {
				it.copy(dataState = uiState.value.dataState.copy(availableToggleEnabled = !uiState.value.dataState.availableToggleEnabled))
			}
			vm.updateStations(vm.stations)
			Unit
		}
	}
}
