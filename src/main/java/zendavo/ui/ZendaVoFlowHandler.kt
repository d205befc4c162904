/*
 * Handles both activity results and view-model events for the charging-cards screen, choosing the
 * path by a type code fixed at construction. Codes 0, 1 and 2 treat the value as an ActivityResult
 * from an activity started through the fragment's shared launcher. Any other code treats it as a
 * UiEvent and turns it into dialogs, launches, navigation, sheets or messages. Before each launch,
 * a new handler with the matching code is stored in fragment.onSelection, which the result
 * listener invokes once and clears. Dialogs are kept in fragment.dialog so that click listeners
 * and later results can drive them.
 */
package zendavo.ui

import app.navigation.NavigationTarget
import access.NavigationTargets
import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import bottomsheet.showComposeBottomSheet
import callbacks.AutoChargeActivationCallback
import app.access.AccessManagementFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaNavRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaOverviewRoute
import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoActivity
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelActivity
import app.dialog.ActionDialogFragment
import app.dialog.AuthErrorState
import app.dialog.BaseDialogFragment
import app.dialog.ButtonStyle
import app.dialog.DialogButton
import app.dialog.DialogConfig
import app.dialog.DialogType
import app.events.UiEvent
import infosheet.AutoChargeInfoSheetContent
import kotlinx.serialization.json.Json
import app.fragment.TransitionType
import order.OrderFragmentRoute
import sheets.ProfileSheetContent
import app.analytics.TrackingUtils
import app.autocharge3.AutoChargeTutorial
import listitems.WhatsNewDialog

internal class ZendaVoFlowHandler(
    private val fragment: ZendaVoAndAutoChargeFragment,
    private val type: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        // Codes: 0 is the card activation result, 1 is the card order result, 2 is the
        // access-management result, and anything else is an event. A value of the wrong type fails
        // the cast with a ClassCastException.
        when (type) {
            // Only RESULT_OK shows a success message; a cancelled activation is silent.
            0 -> (value as ActivityResult).let { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val cardNumber = result.data?.getStringExtra("CHARGING_CARD_NUMBER")
                    fragment.getString(
                        R.string.charging_cards_order_card_notification_successfull_validated_voucher_title,
                        cardNumber,
                    ).let {
                        fragment.hinterEventQueue.publishSuccess(message = it)
                    }
                }
            }

            // Result codes not listed below, such as a cancel, fall through without any effect.
            1 -> (value as ActivityResult).let { result ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> fragment.getString(R.string.charging_cards_order_card_notification_successfull_ordered_title).let {
                        fragment.hinterEventQueue.publishSuccess(message = it)
                    }

                    // Custom result codes of the order screen.
                    26001 -> {
                        val extras = result.data?.extras
                        if (fragment.activity is AccessManagementActivity) {
                            (extras?.getSerializable("extra_am_target") as? NavigationTarget)?.let { target ->
                                (fragment.activity as? AccessManagementActivity)?.startAccessCheck(target = target)
                            }
                        } else {
                            val intent: Intent = AccessManagementActivity.createIntent(
                                fragment.requireContext(),
                                NavigationTargets.CHARGING_CARDS,
                                null,
                                null,
                            )
                            // The handler is stored before the launch so that the result of this
                            // launch is routed to code 2.
                            fragment.onSelection = ZendaVoFlowHandler(fragment, 2)
                            fragment.activityResultLauncher.launch(intent)
                        }
                    }

                    // Navigation happens only when the host is an AccessManagementActivity;
                    // otherwise the safe cast makes this a no-op.
                    26002 -> (fragment.activity as? AccessManagementActivity)?.fragmentNavigator?.navigateTo(
                        OrderFragmentRoute(),
                        TransitionType.SLIDE_HORIZONTAL,
                    )
                }
            }

            // On OK, the card is confirmed only while a dialog is shown; any other result code
            // dismisses the dialog.
            2 -> (value as ActivityResult).let { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (fragment.dialog != null) {
                        fragment.viewModel.confirmCard()
                    }
                } else {
                    fragment.dismissDialog()
                }
            }

            else -> {
                val activityResultLauncher = fragment.activityResultLauncher
                // An event that matches no branch is ignored, because this when is a statement.
                when (val event = value as UiEvent) {
                    is ShowConfirmDialog -> {
                        // The same type-2 listener serves the confirm button and the retry action,
                        // so a retry calls confirmCard again.
                        val listener = ZendaVoActionListener(fragment, 2)
                        // Any dialog that is already shown is dismissed before the new one is
                        // built.
                        fragment.dismissDialog()
                        val dialogType = DialogType.DECISION
                        var dialog: BaseDialogFragment = ActionDialogFragment()
                        dialog.cancellable = dialogType.isCancellable
                        val config = DialogConfig(dialogType)
                        config.title = event.title
                        config.message = SpannableString(event.message)
                        // An active card shows the deactivation animation and an inactive one the
                        // activation animation.
                        config.animation = if (event.isActive) "DeactivateCard.json" else "ActivateCard.json"
                        config.buttons[event.confirmationText] = DialogButton(listener, ButtonStyle.DEFAULT, null)
                        val errorMessage = fragment.getString(R.string.error_network_no_connection_message)
                        config.retryListener = listener
                        config.errorMessage = errorMessage
                        val cancelText = fragment.getString(R.string.charging_cards_dialog_enable_card_cancel)
                        config.secondaryHighlighted = false
                        config.secondaryText = cancelText
                        config.secondaryAction = ZendaVoRetryLambda(fragment, 1)
                        config.secondaryTrackingId = null
                        dialog.config = config

                        val activity = fragment.activity
                        // With no activity, or a finishing one, nothing is added, but the built
                        // dialog is still stored in fragment.dialog below.
                        if (activity != null && !activity.isFinishing) {
                            val existing = activity.supportFragmentManager.findFragmentByTag("charging_card_dialog")
                            // When a dialog with this tag already exists, that instance is kept
                            // and the newly configured one is dropped without being shown.
                            if (existing != null) {
                                dialog = existing as BaseDialogFragment
                            } else {
                                // commitAllowingStateLoss lets the add go through even after the
                                // activity state was saved, at the cost of the add being lost if
                                // that state is restored.
                                activity.supportFragmentManager.beginTransaction()
                                    .add(dialog, "charging_card_dialog")
                                    .commitAllowingStateLoss()
                            }
                        }
                        // Stored so that the type-2 listener and the code-2 result path can
                        // confirm the card, show results or dismiss through it.
                        fragment.dialog = dialog
                    }

                    is ActivateCardRequested -> {
                        val intent = Intent(fragment.activity, ActivateZendaVoActivity::class.java)
                        // As with the order flow, the handler is set before the launch so that the
                        // activation result reaches code 0.
                        fragment.onSelection = ZendaVoFlowHandler(fragment, 0)
                        activityResultLauncher.launch(intent)
                    }

                    is OrderCardRequested -> {
                        val intent = Intent(fragment.activity, ZalriRelActivity::class.java)
                        fragment.onSelection = ZendaVoFlowHandler(fragment, 1)
                        activityResultLauncher.launch(intent)
                    }

                    is NoOp -> Unit

                    is DismissDialog -> {
                        fragment.dismissDialog()
                    }

                    is ShowAuthError -> {
                        // Without a current dialog, the auth error is not shown at all.
                        fragment.dialog?.showResult(fragment, AuthErrorState(event.error))
                    }

                    is ShowAutoChargeTutorial -> {
                        // showNow adds the tutorial synchronously; with no activity nothing is
                        // shown.
                        fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                            AutoChargeTutorial.createDialog(
                                fragment.requireContext(),
                                "charging_cards.auto_charge.tutorial.close",
                            ).showNow(fragmentManager, "auto_charge_tutorial")
                        }
                    }

                    is CarSelectionRequested -> {
                        // Navigation requires the fragment to be added and hosted in an
                        // AccessManagementActivity; otherwise the event is dropped.
                        if (fragment.isAdded) {
                            (fragment.activity as? AccessManagementActivity)?.fragmentNavigator?.let { navigator ->
                                val startDestination: AldeViaNavRoute = AldeViaOverviewRoute
                                val aldeVia = AccessManagementFragment()
                                // The start route is stored as JSON. The receiver must decode it
                                // with AldeViaNavRoute.serializer().
                                aldeVia.arguments = bundleOf(
                                    "arg_car_selector_start_destination" to Json.encodeToString(
                                        AldeViaNavRoute.serializer(),
                                        startDestination,
                                    ),
                                )
                                navigator.navigateTo(aldeVia, TransitionType.SLIDE_HORIZONTAL)
                            }
                        }
                    }

                    is ShowDisableAutoChargeDialog -> {
                        // Builds a cancellable decision dialog. Accept uses the type-0 listener,
                        // which sets loading and reloads. Retry uses the type-1 listener.
                        fragment.dismissDialog()
                        val dialogType = DialogType.DECISION_CANCELLABLE
                        var dialog: BaseDialogFragment = ActionDialogFragment()
                        dialog.cancellable = dialogType.isCancellable
                        val config = DialogConfig(dialogType)
                        config.title = fragment.getString(R.string.charging_cards_auto_charge_active_action_disconnect_dialog_confirmation_title)
                        val confirmationText = fragment.getString(R.string.charging_cards_auto_charge_active_action_disconnect_dialog_confirmation_message)
                        config.message = SpannableString(confirmationText)
                        val cancelText = fragment.getString(R.string.charging_cards_auto_charge_active_action_disconnect_dialog_confirmation_action_cancel)
                        config.secondaryHighlighted = false
                        config.secondaryText = cancelText
                        config.secondaryAction = ZendaVoRetryLambda(fragment, 0)
                        config.secondaryTrackingId = "charging_cards.auto_charge.disable_auto_charge.cancel"
                        val acceptText = fragment.getString(R.string.charging_cards_auto_charge_active_action_disconnect_dialog_confirmation_action_accept)
                        config.buttons[acceptText] = DialogButton(
                            ZendaVoActionListener(fragment, 0),
                            ButtonStyle.DEFAULT,
                            "charging_cards.auto_charge.disable_auto_charge.confirm",
                        )
                        val retryMessage = fragment.getString(R.string.retry_dialog_message)
                        config.retryListener = ZendaVoActionListener(fragment, 1)
                        config.errorMessage = retryMessage
                        dialog.config = config

                        // Unlike the confirm dialog above, requireActivity throws when the
                        // fragment has no activity instead of skipping the add.
                        val activity = fragment.requireActivity()
                        if (!activity.isFinishing) {
                            val existing = activity.supportFragmentManager.findFragmentByTag("auto_charge_dialog")
                            // An existing dialog under this tag is reused, so the config built
                            // here is not applied to it.
                            if (existing != null) {
                                dialog = existing as BaseDialogFragment
                            } else {
                                activity.supportFragmentManager.beginTransaction()
                                    .add(dialog, "auto_charge_dialog")
                                    .commitAllowingStateLoss()
                            }
                        }
                        fragment.dialog = dialog
                    }

                    is ShowAutoChargeActivation -> {
                        fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                            TrackingUtils.logEvent("autoCharge_activate")
                            val activationDialog = WhatsNewDialog()
                            activationDialog.addArgument = false
                            activationDialog.hasArrowBack = false
                            activationDialog.actionText = R.string.charging_cards_auto_charge_dialog_activation_action_accept
                            activationDialog.closeTrackingId = "charging_cards.auto_charge.tutorial.close"
                            activationDialog.setItems(AutoChargeTutorial.items)
                            activationDialog.dismissAction = AutoChargeActivationCallback(12, activationDialog, fragment)
                            // showNow shows the activation dialog synchronously under its tag.
                            activationDialog.showNow(fragmentManager, "info_auto_charge_activation")
                        }
                    }

                    is ShowMessage -> {
                        // Every ShowMessage is published as an error, including the auto-charge
                        // failure titles.
                        fragment.hinterEventQueue.publishError(message = event.message)
                    }

                    is ShowProfileSheet -> {
                        // The sheet content is built from the data carried by the event.
                        fragment.showComposeBottomSheet {
                            ProfileSheetContent(event.data)
                        }
                    }

                    is ShowAutoChargeInfoSheet -> {
                        fragment.showComposeBottomSheet {
                            // The info sheet receives the fragment itself rather than event data.
                            AutoChargeInfoSheetContent(fragment)
                        }
                    }
                }
            }
        }
    }
}
