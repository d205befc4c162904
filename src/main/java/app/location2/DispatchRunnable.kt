/*
 * Packs a small deferred action into one invokable object. The action is picked by an integer kind
 * and works on two untyped captured values, receiver and argument. Each invoke casts both values
 * to the types that kind expects, does its work and returns Unit. Kind 17 returns a SlotResult, 23
 * a String and 28 a Boolean instead. The kind must match the values it was built with, because a
 * mismatch only shows up as a cast failure when invoked. Any kind without its own branch,
 * including the 29 set by the coroutine constructor, launches a suspend block in a scope.
 */
package app.location2

import android.content.Context
import android.net.ConnectivityManager
import android.text.SpannableString
import app.navigation.Routes
import app.fragment.TransitionType
import onboarding.OnboardingState
import ca.NetworkCallbackListener
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview.DatabankOverviewViewModel
import com.bravara.lib.mobile_ui.onboarding.optin.main.TrackingServicesMainViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavCallback
import com.bravara.lib.mobile_ui.settings.presentation.overview.SettingsOverviewViewModel
import com.bravara.lib.mobile_ui.settings.presentation.theme.SettingsThemeViewModel
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel
import com.google.android.gms.maps.model.Marker
import app.coroutines2.ComposeState
import app.coroutines2.FloatProvider
import app.coroutines2.MutableValueHolder
import app.coroutines2.ObserverEntry
import app.coroutines2.SlotTableUtils
import app.charging3.Destination
import app.runtime.callbacks.ActionEvent
import location.LocationResultCallback
import app.core.Navigator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.map2.SelectableMarkerManager
import icons.SwipeDirection
import app.ui.screens2.ThemeManager
import app.ui11.ActivityUtils
import app.ui11.TrackingConsent
import p00.ItemAdapter
import p00.ItemViewHolder
import p00.ListItem
import app.dispatch8.SettingsCallback
import app.ui.chargingstation.SlotPaths
import app.databank.DatabankOverviewState
import q4.Defaults
import zendavo.ui.AccessFragment
import app.support2.NavigationCallback
import r3.ComposerHolder
import r3.GroupLocation
import r3.SlotResult
import app.debug.DistanceFilterDialogFragment
import s20.RetryState
import s4.ComposeScope
import s4.SemanticsUtils
import app.convert.ActionSource
import app.holder.NavigationState
import usecase.FlowUtils
import app.zendavo.ui.SelectionItem
import app.model.AccessStepFragment
import app.coroutines5.ModifierNode
import app.coroutines5.ShapeNode
import app.telemetry.state.StepController
import app.telemetry.state.StepState
import t9.ActionHandler
import app.camera3.Destinations
import app.support3.TypedHolder
import app.support3.DialogState
import app.settings2.ThemeSetting
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.dialog.ActionDialogFragment
import app.dialog.BaseDialogFragment
import app.dialog.ButtonStyle
import app.dialog.DialogButton
import app.dialog.DialogConfig
import app.dialog.DialogType
import listitems.ConfirmationDialogFragment

/**
 * Runs one of several small deferred actions, selected by [kind], on the two captured values.
 */
class DispatchRunnable(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Any? {

    /**
     * Kind 29 has no branch of its own, so it falls into the else case that launches the block in
     * the scope.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(29, scope, block)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Several kinds share one body: 0 and 1 both stop location updates, and 2 and 3 both pass
        // the argument to a one-argument function.
        return when (kind) {
            0 -> {
                val source = receiver as LocationSource
                val callback = argument as LocationResultCallback
                source.locationClient.removeLocationUpdates(callback)
                Unit
            }

            1 -> {
                val source = receiver as LocationSource
                val callback = argument as LocationResultCallback
                source.locationClient.removeLocationUpdates(callback)
                Unit
            }

            2 -> {
                (receiver as (Any?) -> Unit)(argument)
                Unit
            }

            3 -> {
                (receiver as (Any?) -> Unit)(argument)
                Unit
            }

            4 -> {
                val markerManager = receiver as SelectableMarkerManager
                val marker = argument as Marker
                markerManager.markers.remove(marker)
                Unit
            }

            5 -> {
                val state = receiver as ComposeState
                val progress = argument as MutableValueHolder
                // Flips the boolean state and then sets progress from the new value. For example,
                // false becomes true and progress gets 100, and true becomes false and progress
                // gets 0.
                state.value = !(state.value as Boolean)
                progress.update(if (state.value as Boolean) 100 else 0)
                Unit
            }

            6 -> {
                val onSwipe = receiver as (SwipeDirection) -> Unit
                val direction = (argument as Ref.IntRef).element
                onSwipe(
                    when (direction) {
                        0 -> SwipeDirection.RIGHT
                        1 -> SwipeDirection.LEFT
                        2 -> SwipeDirection.DOWN
                        3 -> SwipeDirection.UP
                        else -> SwipeDirection.DOWN
                    }
                )
                Unit
            }

            7 -> {
                val onStateChanged = receiver as (OnboardingState) -> Unit
                val onDone = argument as () -> Unit
                // The state becomes ONBOARDED before the completion callback runs, so the callback
                // already sees the new state.
                onStateChanged(OnboardingState.ONBOARDED)
                onDone()
                Unit
            }

            8 -> {
                (receiver as (String, String) -> Unit)(argument as String, "8.18.0")
                Unit
            }

            9 -> {
                val adapter = receiver as ItemAdapter
                val holder = argument as ItemViewHolder
                val listener = adapter.listener
                // Without a listener, the swipe does nothing, not even the removal.
                if (listener != null) {
                    holder.adapterPosition
                    // The item value is read before removeItem, because removal shifts the later
                    // items. The listener then gets the value of the removed item, and
                    // onListChanged runs last, after the list has shrunk.
                    listener.onItemRemoved((adapter.items[holder.adapterPosition] as ListItem).value)
                    adapter.removeItem(holder.adapterPosition)
                    listener.onListChanged()
                }
                Unit
            }

            10 -> {
                val navCallback = receiver as OrderFlowNavCallback
                val viewModel = argument as DatabankOverviewViewModel
                // Takes the destination from the view model's state at the moment of the click,
                // not from when the action was created.
                navCallback.invoke((viewModel.uiState.value as DatabankOverviewState).destination)
                Unit
            }

            11 -> {
                val context = receiver as Context
                val viewModel = argument as SettingsOverviewViewModel
                val activity = ActivityUtils.findActivity(context)
                val onAccept = SettingsCallback(viewModel, 3)
                // If no activity can be found from the context, no dialog is shown and the action
                // silently does nothing.
                if (activity != null) {
                    val type = DialogType.DECISION_CANCELLABLE
                    val cancellable = type.isCancellable
                    val dialog: BaseDialogFragment = ActionDialogFragment()
                    dialog.cancellable = cancellable
                    val config = DialogConfig(type)
                    config.title = activity.getString(R.string.settings_section_search_dialog_clear_history_title)
                    val message = activity.getString(R.string.settings_section_search_dialog_clear_history_message)
                    config.message = SpannableString(message)
                    val acceptText = activity.getString(R.string.settings_section_search_dialog_clear_history_accept)
                    val style = ButtonStyle.DEFAULT
                    val acceptAction = com.google.android.material.snackbar.a_2(6, activity, onAccept)
                    val acceptButton = DialogButton(acceptAction, style, "settings.search.dialog.clear_history.accept")
                    // The buttons are keyed by their visible text, so a second button with the
                    // same accept text would replace this one.
                    config.buttons.put(acceptText, acceptButton)
                    val cancelText = activity.getString(R.string.settings_section_search_dialog_clear_history_cancel)
                    config.negativeHighlighted = false
                    config.negativeText = cancelText
                    // The negative button has no action and no tracking id, so it only closes the
                    // dialog, which the cancellable type also allows.
                    config.negativeAction = null
                    config.negativeTrackingId = null
                    dialog.config = config
                    // The dialog is shown with the tag "delete_search_history_dialog".
                    dialog.showDialog(activity, "delete_search_history_dialog")
                }
                Unit
            }

            12 -> {
                val dialog = receiver as ConfirmationDialogFragment
                val fragment = argument as AccessFragment
                dialog.dismiss()
                // The confirmation dialog is dismissed before the access view model is marked as
                // confirmed.
                fragment.requireViewModel().setConfirmed(true)
                Unit
            }

            13 -> {
                val onClose = receiver as () -> Unit
                val fragment = argument as AccessFragment
                // onClose always runs. Navigation to the access step follows only when the
                // fragment is still added and its activity is an AccessManagementActivity with a
                // navigator.
                onClose()
                if (fragment.isAdded) {
                    val activity = fragment.activity as? AccessManagementActivity
                    if (activity != null) {
                        val navigator = activity.navigator
                        navigator?.navigate(
                            Destinations.create(6, AccessStepFragment::class),
                            TransitionType.SLIDE_HORIZONTAL
                        )
                    }
                }
                Unit
            }

            14 -> {
                val viewModel = receiver as SettingsThemeViewModel
                val themeType = argument as ThemeSetting
                val themeManager = viewModel.themeManager
                // Any exception from applying the theme is logged and swallowed, so a failed theme
                // change never reaches the caller.
                try {
                    themeManager.applyTheme(themeType)
                } catch (e: Exception) {
                    ThemeManager.logError(e)
                }
                Unit
            }

            15 -> {
                val state = receiver as ComposeState
                val theme = FlowUtils.currentValue((argument as SettingsThemeViewModel).themeState).value as ThemeSetting?
                state.value = theme ?: ThemeSetting.THEME_SYSTEM_SETTING
                Unit
            }

            16 -> {
                (receiver as Channel<Any?>).trySend(argument)
                Unit
            }

            17 -> {
                val composition = (receiver as ComposerHolder).composition
                val slotTable = composition.slotTable
                val reader = slotTable.openReader()
                // Stays null when no group holds the argument, which later gives an empty result.
                var location: GroupLocation? = null
                // Find the first group whose node or slot holds the argument, directly or wrapped.
                try {
                    var group = 0
                    search@ while (group < slotTable.groupsCount) {
                        if (reader.isNode(group)) {
                            val node = reader.node(group)
                            // A match counts when the node is the argument itself or an
                            // ObserverEntry wrapping it. The check uses identity, not equals.
                            if (node === argument || (node as? ObserverEntry)?.wrapped === argument) {
                                location = GroupLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val dataStart = SlotTableUtils.dataStart(group, groups)
                        val nextGroup = group + 1
                        // Each group takes five ints in groups, and offset 4 of the next group's
                        // record marks where that group's slots begin. The last group uses the
                        // reader's total slot count instead. For example, with dataStart 12 and 15
                        // in the next group's record, slots 0, 1 and 2 are checked.
                        val slotCount = (if (nextGroup < reader.groupCount) groups[nextGroup * 5 + 4] else reader.slotCount) - dataStart
                        var slot = 0
                        while (slot < slotCount) {
                            val value = reader.slot(group, slot)
                            if (value === argument || (value as? ObserverEntry)?.wrapped === argument) {
                                location = GroupLocation(group, slot)
                                break@search
                            }
                            slot++
                        }
                        group = nextGroup
                    }
                } finally {
                    // The reader is closed even if the search throws, before any second reader is
                    // opened.
                    reader.close()
                }
                val values: List<Any?> = if (location != null) {
                    val pathReader = slotTable.openReader()
                    val path = try {
                        // A new reader builds the path to the found group and slot, and it is
                        // closed in finally just like the first one.
                        SlotPaths.collectPath(pathReader, location.group, location.slot)
                    } finally {
                        pathReader.close()
                    }
                    // The path values come first, followed by the composition's ancestor values.
                    path + composition.ancestorValues()
                } else {
                    emptyList()
                }
                SlotResult(values)
            }

            18 -> {
                val fragment = receiver as DistanceFilterDialogFragment
                val slider = argument as FloatProvider
                // The float slider value is cut toward zero, so 12.9 is stored as 12. The
                // repository is updated before the dialog is dismissed.
                fragment.chargingLocationRepository.sliderValue = slider.floatValue().toInt()
                fragment.dismiss()
                Unit
            }

            19 -> {
                (receiver as (Any?) -> Unit)((argument as SelectionItem).value)
                Unit
            }

            20 -> {
                val viewModel = receiver as StartChargingViewModel
                val navigator = argument as Navigator
                viewModel.prepareNavigation()
                // Creates the shared NavigationState on first use only. Later calls reuse the same
                // instance and only change its destination.
                if (NavigationState.instance == null) {
                    NavigationState.instance = NavigationState(17, 0.toByte())
                }
                val navigationState = NavigationState.instance!!
                val destination = Destination.START_CHARGING
                // The destination is set on the shared state before navigating to Routes.main.
                navigationState.destination = destination
                val callback = NavigationCallback(27)
                Navigator.navigate(navigator, Routes.main, callback)
                Unit
            }

            21 -> {
                val onResult = receiver as (Boolean) -> Unit
                val dialogState = argument as DialogState
                // The result callback gets false before the dialog is dismissed.
                onResult(false)
                (dialogState.dialog as ActionDialogFragment).dismiss()
                Unit
            }

            22 -> {
                (receiver as ConnectivityManager).unregisterNetworkCallback(argument as NetworkCallbackListener)
                Unit
            }

            // Builds and returns a message from the operation name and the retry state. This
            // branch does not return Unit.
            23 -> "Operation ${receiver as String} retrying ${argument as RetryState}"

            24 -> {
                val source = receiver as ActionSource
                val event = argument as ActionEvent
                (source.handler as ActionHandler).handle(event)
                Unit
            }

            25 -> {
                val viewModel = receiver as TrackingServicesMainViewModel
                val onDone = argument as () -> Unit
                // Consent is granted and applied first, then the opt-in flag is stored. The event
                // is logged once for each listed provider, and onDone runs last.
                TrackingConsent.grantAll()
                TrackingConsent.applyConsent(viewModel.application)
                viewModel.preferences.getPreferences().edit().putBoolean("k_accept_opt_in", true).apply()
                for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
                    provider.service.logEvent(null, "onboarding_optIn_acceptAll")
                    Tracking.trackEvent("onboarding_optIn_acceptAll", provider, null)
                }
                onDone()
                Unit
            }

            26 -> {
                val node = receiver as ShapeNode
                val scope = argument as ComposeScope
                // Rebuilds the outline from the current draw size, the layout direction and the
                // scope, so it matches the latest size.
                node.outline = node.shape.createOutline(scope.drawContext.currentSize(), scope.layoutDirection, scope)
                Unit
            }

            27 -> {
                (receiver as Ref.ObjectRef<Any?>).element = SemanticsUtils.readValue(argument as ModifierNode, Defaults.key)
                Unit
            }

            28 -> {
                val step = receiver as String?
                val holder = argument as TypedHolder
                // Allowed when there is no step, no controller, no state or no current step.
                // Otherwise it is refused if either step is missing from the list or the given
                // step comes after the current one. With steps [a, b, c] and current b, a and b
                // are allowed, but c and an unknown x are refused.
                var allowed = true
                if (step != null) {
                    val controller = holder.source as StepController?
                    if (controller != null) {
                        val current = controller.state.value as StepState?
                        if (current != null) {
                            val steps = current.steps
                            val currentStep = current.currentStep()
                            if (currentStep != null) {
                                val currentIndex = steps.indexOf(currentStep)
                                val stepIndex = steps.indexOf(step)
                                allowed = !(currentIndex < 0 || stepIndex < 0 || stepIndex > currentIndex)
                            }
                        }
                    }
                }
                allowed
            }

            else -> {
                val scope = receiver as CoroutineScope
                val block = argument as suspend () -> Unit
                // UNDISPATCHED runs the block at once on the calling thread until its first
                // suspension, before launch returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED) { block() }
                Unit
            }
        }
    }
}
