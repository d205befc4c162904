/*
 * Routes values from many unrelated flows into views, view models and controllers through one
 * FlowCollector class. The integer kind, fixed at construction, picks a branch in emit, and each
 * branch casts both the emitted value and target to the types that branch expects. Most branches
 * act at once on the target or launch work in the target's own coroutine scope, while the
 * pending-message branch suspends until the chosen message has finished displaying. The helpers
 * applyEvents, handleIfEligible and loadAndPublish carry the longer paths for three kinds. The
 * collector keeps no state of its own between emissions, and any kind without a branch of its own
 * falls through to the validation-state handling.
 */
package app.collector

import accessmanagement.AccessManagementFragment
import accessmanagement.MekDeletionState
import analytics.AnalyticsLog
import app.analytics.AnalyticsProvider
import analytics.AnalyticsTracker
import android.graphics.PorterDuff
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.animation.PathInterpolator
import androidx.lifecycle.viewModelScope
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.f_2
import appstate.AppState
import authevents.ProfileLockedEvent
import authui.BaseAuthActivity
import automation.AppStateEvent
import automation.AutomationEvent
import automation.AutomationEventRouter
import automation.DisplayCoordinator
import channels.ChannelUpdate
import channels.ValidationState
import chargemap.ChargeMapFragment
import chips.ToggleChipView
import com.bravara.ev.R
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.mobile_ui.sellator.bottomsheet.legend.LegendViewModel
import com.bravara.lib.mobile_ui.sellator.tooltip.SellaTorTooltipViewModel
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.views.HinterView
import com.bravara.lib.mobile_ui.views.InputFieldView
import com.urbanairship.UALog
import com.urbanairship.messagecenter.ui.view.MessageListView
import config.AppConfig
import dialog.ActionDialog
import dialog.BaseActionDialog
import app.dialog.ButtonStyle
import app.dialog.DialogButton
import app.dialog.DialogConfig
import app.dialog.DialogType
import fold.FoldObserver
import handwriting.HandwritingSession
import inbox.InboxViewModel
import inbox.MessageListState
import incoming.IncomingMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import legend.LegendType
import mainevents.MainEvent
import mainevents.OpenDeepLink
import mainevents.ShowMessages
import mainevents.ShowMessagesWithAction
import mapmarkers.MarkerIconSet
import mapmarkers.MarkerIcons
import messagehandling.MessageHandler
import monitor.RefreshMonitor
import observers.ObserverRegistration
import profilelock.PhoneNumberClickSpan
import prompts.HidePrompt
import prompts.PromptController
import prompts.PromptEvent
import prompts.ShowPrompt
import registry.ListenerRegistry
import registry.RegistryEvent
import render.SpecRenderer
import resources.Strings
import spec.ViewSpec
import sync.SyncController
import sync.SyncInProgress
import tariffevents.TariffsUpdated
import tariffoverview.TariffCarouselState
import textinput.TextValueHolder
import theme.Theme
import theme.ThemeManager
import tooltip.TooltipEvent
import verification.VerificationController
import windowinfo.FoldFeature
import app.charging.ZoomLevel
import java.util.UUID

/**
 * A [FlowCollector] whose [emit] applies each value to [target] in the way selected by [kind].
 */
class DispatchingCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Each branch casts value and target with unchecked-style casts, so a collector built with a
     * kind that does not match its flow or target fails with a cast exception on the first
     * emission. Casts to non-null types also fail on a null value, while casts such as MainEvent?
     * or String? let null through.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                val message = value as MessageListState
                val mlv = target as MessageListView
                // The emitted state is handed straight to the list view with no filtering or
                // comparison against the previous state.
                mlv.i(message)
            }
            1 -> {
                val feature = value as FoldFeature
                val target2 = target as FoldObserver
                val listener = target2.listener
                // With no listener attached the fold feature is dropped, and nothing stores it for
                // a later listener.
                if (listener != null) {
                    val paneLayout = listener.layout as SlidingPaneLayout
                    // The feature is stored on the layout before the transition starts, so the
                    // layout pass requested below reads the new fold state.
                    paneLayout.r0 = feature
                    val transition: Transition = f_2()
                    transition.setDuration(300L)
                    // The interpolator follows a cubic Bézier curve from (0,0) to (1,1) with
                    // control points (0.2,0) and (0,1), giving a slow start and a quick settle
                    // over the 300 ms duration.
                    val interpolator = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
                    transition.setInterpolator(interpolator)
                    // beginDelayedTransition captures the pane layout's current state, so the
                    // following requestLayout is animated instead of jumping.
                    TransitionManager.beginDelayedTransition(paneLayout, transition)
                    paneLayout.requestLayout()
                }
            }
            16 -> {
                val event = value as MainEvent?
                val activity = target as MainActivity
                if (event is OpenDeepLink) {
                    if (AppConfig.features.deepLinksEnabled) {
                        // Comparing with true treats a null dialog flag the same as false, so the
                        // link opens directly in that case.
                        if (activity.mainViewModel.isDialogShowing.value == true) {
                            // Opened later, once the dialog is gone.
                            activity.pendingDeepLink = event
                        } else {
                            activity.openDeepLink(event.link)
                        }
                    }
                } else if (event is ShowMessages) {
                    activity.showMessages(event.messages)
                } else if (event is ShowMessagesWithAction) {
                    activity.showMessagesWithAction(event.action, event.messages)
                }
            }
            4 -> {
                // Null is accepted here and assigned as is, so a null emission clears the holder's
                // text.
                val text = value as String?
                val holder = target as TextValueHolder
                holder.text = text
            }
            18 -> {
                // The tooltip event's contents are not read, and any event resets the selected
                // index to the first entry.
                value as TooltipEvent
                val vm = target as SellaTorTooltipViewModel
                vm.selectedIndex.value = 0
            }
            19 -> {
                value as Unit?
                (target as GardaTraViewModel).actions.send(RefreshMonitor)
            }
            20 -> {
                // The emitted set is only logged, and the selection below reads the coordinator's
                // pendingMessages flow directly.
                val snapshot = value as Set<*>?
                UALog.d(null) { "pending messages: $snapshot" }
                val vm = target as DisplayCoordinator
                val pendingFlow = vm.pendingMessages
                // The pending message with the lowest priority value is shown next.
                val oldest = pendingFlow.value.minByOrNull { it.priority }
                if (oldest != null) {
                    UALog.d(null) { "message was selected: $oldest" }
                    // The compare-and-set loop retries against a fresh copy if another writer
                    // changed the set in between. If the message was already removed, remove
                    // changes nothing and the set still succeeds.
                    do {
                        val current = pendingFlow.value
                        val remaining = current.toMutableSet()
                        remaining.remove(oldest)
                    } while (!pendingFlow.compareAndSet(current, remaining))
                    val finished = MutableStateFlow(false)
                    vm.scope.launch { vm.display(oldest, finished) }
                    // emit suspends until display sets finished to true, so this flow delivers its
                    // next snapshot only after the current message is done, and messages are shown
                    // one at a time.
                    finished.first { it }
                }
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val events = value as List<AutomationEvent>?
                applyEvents(events)
            }
            22 -> {
                value as TariffsUpdated?
                val vm = target as TariffOverviewViewModel
                // The second and third arguments are passed as given, and the reload is followed
                // by clearing the selection so no stale choice survives the new list.
                TariffOverviewViewModel.loadTariffs(vm, true, 2)
                vm.clearSelection()
                // The current tariff load is launched without waiting, so emit returns before it
                // completes.
                vm.viewModelScope.launch { vm.loadCurrentTariff() }
            }
            25 -> {
                handleIfEligible(value as IncomingMessage)
            }
            26 -> {
                // Both prompt events go to the controller's static helpers. Because the when
                // covers only ShowPrompt and HidePrompt, any other PromptEvent subtype is ignored.
                val viewModel = target as PromptController
                when (val next = value as PromptEvent) {
                    is ShowPrompt -> PromptController.showPrompt(viewModel, next.prompt)
                    is HidePrompt -> PromptController.hidePrompt(viewModel, next.prompt)
                }
            }
            6 -> {
                value as Unit?
                loadAndPublish()
            }
            11 -> {
                val newVal = value as MekDeletionState
                val target2 = target as AccessManagementFragment
                // The flag is cleared on the loading dialog's window before any branch, so this
                // happens even when the deletion state is still undecided and the dialog stays
                // open.
                target2.loadingDialog?.dialog?.window?.clearFlags(16)
                // A failure dismisses the loading dialog and shows a generic network error, taking
                // priority over any isDeletable value in the same state.
                if (newVal.failed) {
                    target2.loadingDialog?.dismiss()
                    target2.loadingDialog = null
                    val view = target2.hinterView
                    val context = target2.requireContext()
                    val message = Strings.resolve(R.string.error_network_generic_message, context)
                    view.show(HinterView.Style.ERROR, message, 0, HinterView.Timing.IMMEDIATE, 2500, null)
                } else {
                    val isMekDeletable = newVal.isDeletable
                    // A null isDeletable means the check has not finished, so the loading dialog
                    // stays and nothing else happens.
                    if (isMekDeletable != null) {
                        target2.loadingDialog?.dismiss()
                        target2.loadingDialog = null
                        if (isMekDeletable) {
                            // The confirmation dialog is built only once and cached on the
                            // fragment, so later deletable states reuse the same instance and its
                            // callbacks.
                            if (target2.confirmDeletionDialog == null) {
                                val dialogType = DialogType.DECISION
                                val cancellable = dialogType.isCancellable
                                val confirmDialog = ActionDialog()
                                confirmDialog.cancellable = cancellable
                                val config = DialogConfig(dialogType)
                                config.title = target2.getString(R.string.access_management_dialog_confirm_delete_title)
                                val messageText = target2.getString(R.string.access_management_dialog_confirm_delete_message)
                                config.message = SpannableString(messageText)
                                val acceptText = target2.getString(R.string.access_management_dialog_confirm_delete_accept)
                                val role = ButtonStyle.DEFAULT
                                // The accept button is keyed by its label text in the buttons map
                                // and calls back into the fragment's confirm handler.
                                config.buttons.put(
                                    acceptText,
                                    DialogButton(
                                        { target2.onMekDeletionConfirmed() },
                                        role,
                                        "login_and_contact.mek_deletion.dialog.button.accept",
                                    ),
                                )
                                val cancelText = target2.getString(R.string.access_management_dialog_confirm_delete_cancel)
                                config.showCloseButton = false
                                config.secondaryButtonText = cancelText
                                config.secondaryButtonAction = { target2.onMekDeletionCancelled() }
                                config.secondaryButtonTrackingId = null
                                confirmDialog.config = config
                                target2.confirmDeletionDialog = confirmDialog
                            }

                            val dialog3 = target2.confirmDeletionDialog
                            if (dialog3 != null) {
                                dialog3.show(target2.childFragmentManager, "confirmMekDeletionDialog")
                            }
                            // The popup event is tracked each time the dialog is shown, including
                            // when a cached instance is reused.
                            AnalyticsTracker.trackEvent("popUp_MEKDeleteInfo")
                        } else {
                            // When deletion is known to be impossible, the loading dialog is
                            // already gone and only an error hint is shown.
                            val view2 = target2.hinterView
                            val context2 = target2.requireContext()
                            val message2 = Strings.resolve(
                                R.string.login_details_dialog_request_account_deletion_not_possible_message,
                                context2,
                            )
                            view2.show(HinterView.Style.ERROR, message2, 0, HinterView.Timing.IMMEDIATE, 2500, null)
                        }
                    }
                }
            }
            2 -> {
                val pair = value as Pair<*, *>
                val icons = target as MarkerIconSet
                // Only the pair's second element is read. For example, a District zoom level sets
                // the shared MarkerIcons.current to the district icons of this set.
                MarkerIcons.current = when (pair.second as ZoomLevel) {
                    ZoomLevel.Neighbourhood -> icons.neighbourhood
                    ZoomLevel.District -> icons.district
                    ZoomLevel.City -> icons.city
                    ZoomLevel.ZoomedOut -> icons.zoomedOut
                }
            }
            8 -> {
                value as List<*>?
                val vm = target as ChargingStationDetailsViewModel
                val station = vm.selectedStation
                // With no selected station or no station id, the emission does nothing, and the
                // emitted list itself is never read.
                if (station != null) {
                    val stationId = station.id
                    if (stationId != null) {
                        val id = stationId.toInt()
                        vm.viewModelScope.launch { vm.refreshStation(id) }
                    }
                }
            }
            14 -> {
                value as RegistryEvent?
                val dispatcher = target as ListenerRegistry
                // The registry event's contents are not read, and every registered listener is
                // notified in the registry's iteration order.
                for (listener in dispatcher.listeners) {
                    listener.onEvent()
                }
            }
            12 -> {
                value as Filter?
                val view = target as ChargeMapFragment
                // The filter value is not used here, and each view model reads its own filter
                // state when it reloads.
                if (view.mapModeViewModel.isListMode.value) {
                    view.listViewModel.reload()
                } else {
                    // The marker cache is cleared before refreshing, so markers are rebuilt under
                    // the new filter and not taken from the cache.
                    view.mapViewModel.markerCache.clear()
                    view.mapViewModel.refreshMarkers()
                }
            }
            13 -> {
                // The Boolean is checked only by the cast, and the function is invoked for both
                // true and false.
                value as Boolean
                (target as Function0<*>).invoke()
            }
            27 -> {
                value as Unit?
                val v = target as HandwritingSession
                // Stylus handwriting is started only on API 34 or newer, and on older versions the
                // emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    v.inputMethodManager().startStylusHandwriting(v.view)
                }
            }
            28 -> {
                val key = value as String?
                val vm = target as LegendViewModel
                vm.uiState.update { old ->
                    // Blank or unknown keys fall back to CHARGING_POWER.
                    var next = LegendType.CHARGING_POWER
                    if (key != null && !key.isBlank()) {
                        // valueOf is case-sensitive and throws for names outside LegendType, which
                        // runCatching turns into the CHARGING_POWER default. Null, "" or "  " skip
                        // valueOf and also give CHARGING_POWER.
                        next = runCatching { LegendType.valueOf(key) }.getOrDefault(LegendType.CHARGING_POWER)
                    }
                    old.copy(selectedType = next)
                }
            }
            0 -> {
                val v = value as ChannelUpdate
                @Suppress("UNCHECKED_CAST")
                val flow = (target as UpdateTracker).state as MutableStateFlow<Any?>
                // The loop retries until the state flow is swapped from its current value to a
                // fresh UpdateTrackerState, and on each attempt the cast checks that the current
                // value has that type.
                while (true) {
                    val old = flow.value
                    old as UpdateTrackerState
                    v.newValue()
                    v.oldValue()
                    if (flow.compareAndSet(old, UpdateTrackerState())) break
                }
            }
            5 -> {
                value as List<*>?
                val vm = target as FilterViewModel
                // The emitted list is ignored, and the available filters are reset to the
                // configured defaults before applyFilters runs on the updated state.
                vm.uiState.update { it.copy(availableFilters = AppConfig.features.defaultFilters) }
                vm.applyFilters()
            }
            7 -> {
                val registration = target as ObserverRegistration
                val reference = registration.reference
                val observer = reference.get()
                // A cleared reference is disposed, and the safe call below then skips notifying,
                // so only a live observer is told of the change.
                if (observer == null) {
                    reference.dispose()
                }
                observer?.notifyChanged(reference.key, 0, reference.extra)
            }
            9 -> {
                val isActive = value as Boolean
                val chip = target as ToggleChipView
                // The chip is written only when its state differs, which avoids a redundant
                // activation change for repeated values.
                if (chip.isActivated != isActive) {
                    chip.isActivated = isActive
                }
            }
            10 -> {
                value as Unit?
                val vm = target as SyncController
                // A sync already in progress is not restarted, so repeated emissions during a sync
                // do nothing.
                if (vm.stateHolder.currentState() !is SyncInProgress) {
                    SyncController.startSync(vm, true)
                }
            }
            15 -> {
                value as ProfileLockedEvent
                val activity = target as BaseAuthActivity
                val strings = activity.profileLockedDialog.strings
                val text = strings.getFormattedString(R.string.error_auth_profile_locked_description, "+4912345678900")
                val start = text.indexOf("+4912345678900")
                // The end offset is the start plus the 14-character length of the number literal
                // inserted into the formatted text, so both spans cover exactly that number.
                val end = start + 14
                val spannableLink = SpannableString(text)
                spannableLink.setSpan(PhoneNumberClickSpan(activity), start, end, 33)
                val theme = ThemeManager.currentTheme()
                // Without a current theme or text colors, the number stays clickable but keeps the
                // default text color.
                if (theme != null) {
                    val textColors = theme.textColors
                    if (textColors != null) {
                        spannableLink.setSpan(ForegroundColorSpan(textColors.link), start, end, 33)
                    }
                }
                val dialogType = DialogType.DECISION
                val cancellable = dialogType.isCancellable
                val lockedDialog: BaseActionDialog = ActionDialog()
                lockedDialog.cancellable = cancellable
                val config = DialogConfig(dialogType)
                config.title = strings.getString(R.string.error_auth_profile_locked_title)
                config.message = spannableLink
                config.showCloseButton = true
                lockedDialog.config = config
                // The dialog is added only while the activity is not finishing and no fragment
                // with this tag exists, so repeated locked events do not stack dialogs. An
                // existing fragment is only cast and left as is.
                if (!activity.isFinishing) {
                    val fragment = activity.supportFragmentManager.K("ProfileLockedDialog")
                    if (fragment != null) {
                        fragment as BaseActionDialog
                    } else {
                        val transaction = androidx.fragment.app.a_2(activity.supportFragmentManager)
                        transaction.b(lockedDialog, "ProfileLockedDialog")
                        transaction.j(true, true)
                    }
                }
            }
            23 -> {
                // The emitted number becomes the selected page. For example, 2.0 or 2L both give
                // page 2, because toInt truncates.
                val count = (value as Number).toInt()
                val provider = AnalyticsProvider.FIREBASE
                // The swipe is sent to the provider's service and also recorded in the local
                // analytics log under the same name.
                provider.service.logEvent(null, "alltariffs_tile_swipe")
                AnalyticsLog.logTracked("alltariffs_tile_swipe", provider, null)
                val vm = target as TariffCarouselState
                vm.selectedPage = count
            }
            24 -> {
                val spec = value as ViewSpec?
                val view = target as SpecRenderer
                // Re-rendering is skipped when the new spec equals the current one, using equals
                // and not identity.
                if (view.spec != spec) {
                    view.spec = spec
                    view.render()
                }
            }
            17 -> {
                val newStyle = value as Theme?
                if (newStyle != null) {
                    val target2 = target as InputFieldView
                    val textColors = newStyle.textColors
                    target2.primaryTextColor = textColors.primary
                    target2.inputTextColor = textColors.primary
                    target2.labelColor = textColors.secondary
                    target2.errorTextColor = textColors.secondary
                    target2.helperTextColor = textColors.secondary
                    target2.hintColor = textColors.primary
                    val accentColors = newStyle.accentColors
                    target2.cursorColor = accentColors.cursor
                    target2.highlightColor = accentColors.highlight
                    val surfaceColors = newStyle.surfaceColors
                    target2.borderColor = surfaceColors.border
                    target2.underlineColor = surfaceColors.underline
                    target2.iconTint = newStyle.iconColors.tint
                    // The views are asserted non-null, so this branch must run only after they
                    // exist. The colors stored above are then applied to them.
                    target2.inputField!!.setTextColor(target2.inputTextColor)
                    target2.labelView!!.setTextColor(target2.labelColor)
                    target2.helperView!!.setTextColor(target2.helperTextColor)
                    target2.errorView!!.setTextColor(target2.errorTextColor)
                    target2.counterView!!.setTextColor(target2.resolveColor(target2.state))
                    val drawable = target2.iconView!!.drawable
                    val mode = PorterDuff.Mode.SRC_IN
                    // mutate gives the drawable its own state, so the tint does not spread to
                    // other users of the same drawable resource.
                    val mMutate = drawable.mutate()
                    mMutate.setColorFilter(target2.iconTint, mode)
                    // The cursor drawable getter exists only from API 29, so older versions keep
                    // their default cursor color.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val cursorDrawable = target2.inputField!!.textCursorDrawable!!
                        cursorDrawable.mutate().setColorFilter(target2.cursorColor, mode)
                    }
                    target2.underlineView!!.setBackgroundColor(target2.underlineColor)
                }
            }
            else -> {
                // Every kind without its own branch arrives here, and only ERROR and
                // PENDING_VALIDATION trigger a refresh.
                when (value as ValidationState) {
                    ValidationState.ERROR, ValidationState.PENDING_VALIDATION -> {
                        (target as VerificationController).refresh()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * A null list is ignored. Each event is re-emitted to the router in list order before the
     * session update for that same event is applied.
     */
    suspend fun applyEvents(events: List<AutomationEvent>?) {
        if (events == null) return
        val target2 = target as AutomationEventRouter

        for (event in events) {
            target2.events.emit(event)
            if (event is AppStateEvent) {
                when (event.state) {
                    AppState.FOREGROUND -> {
                        // Every foreground event starts a new random session id, even if the app
                        // was already in the foreground.
                        target2.session.update { it.copy(sessionId = UUID.randomUUID().toString()) }
                    }
                    AppState.BACKGROUND -> {
                        // Going to the background clears the session id, and other app states
                        // leave it unchanged.
                        target2.session.update { it.copy(sessionId = null) }
                    }
                    else -> {}
                }
            }
        }
    }

    suspend fun handleIfEligible(message: IncomingMessage) {
        val handler = target as MessageHandler
        UALog.v(null) { "handleIfEligible: $message" }
        // Messages that are not eligible are logged at warning level and dropped, with nothing
        // kept for a later retry.
        if (!MessageHandler.isEligible(handler, message)) {
            UALog.w(null) { "handleIfEligible: message is not eligible, skipping" }
            return
        }
        MessageHandler.handle(handler, message)
        UALog.v(null) { "handleIfEligible: message handled" }
    }

    suspend fun loadAndPublish() {
        val dispatcher = target as InboxViewModel
        // If there is no current message or it has no id, the method returns without touching
        // messageState.
        val message = dispatcher.currentMessage() ?: return
        val messageId = message.messageId ?: return
        val state = dispatcher.messageState
        // The loaded result replaces the published state in one assignment, so observers see only
        // the finished value.
        state.value = InboxViewModel.loadMessage(dispatcher, messageId)
    }
}
