/*
 * Packs many small, unrelated actions into one callable object, which runs the action picked by an
 * integer kind on two untyped values. The actions include closing or hiding sheets, sharing a PDF,
 * committing the charging-station filter, dropping network and tracker listeners, popping a back
 * stack, and building media and text views. Each invocation casts target and payload to the types
 * its branch needs. If a kind is paired with the wrong argument types, invoke throws
 * ClassCastException rather than failing when the object is built. The object holds only its three
 * constructor values; several branches lock on objects they share with other code.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.method.ScrollingMovementMethod
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.actions.FilterEvent
import app.ui3.ChannelBackCallback
import app.ui3.ReceiverCallback
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.charging.compose.EvveViaUtils
import app.charging.model.ChargingPowerLevel
import app.chargemap.filter.ChargeMapFilterComposablesKt
import app.chargingstations.model.PowerInKw
import app.collections.CollectionUtils2
import app.collections.EmptyCollection
import app.collections.KeyValuePair
import app.collections.MapUtils
import app.collections.PackedObjectSet
import app.compose.ComposeScreens
import app.compose.UiScope
import app.concurrent.AtomicCounter
import app.concurrent.CounterHolder
import app.constraints.TrackerController
import app.constraints.TrackerListener
import app.data.DataResult
import app.flow.LoadResult
import app.functions.CoroutineScopeHolder
import app.functions.LazyItemProviderImpl
import app.functions.ListContent
import app.grid.GridContent
import app.grid.GridItemProvider
import app.grid.GridState
import app.intents.ContextActions
import app.layout.LayoutConfig
import app.layout.LayoutEvent
import app.layout.LayoutEventSink
import app.layout.LayoutSource
import app.layout.model.MediaModel
import app.layout.model.MediaViewInfo
import app.layout.model.TextInputModel
import app.layout.view.MediaImageView
import app.layout.view.MediaViewContainer
import app.layout.view.TextInputContainer
import app.links.OpenTarget
import app.logging.AppLogger
import app.ui.compose5.Logger2
import app.merge.CombinedState
import app.merge.ItemLayout
import app.merge.RangeHolder
import app.navigation.BackStackItem
import app.navigation.BackStackState
import app.navigation.RouteNavigator
import app.network.ConstraintTag
import app.network.NetworkCallbackRegistry
import app.recommendation.ActionTarget
import app.recommendation.CallbackComposer
import app.runtime.ComposeState
import app.runtime.ElementRecorder
import app.coroutines2.FloatProvider
import app.coroutines2.StateFlowHolder
import app.coroutines2.VoidCallback
import app.dispatch5.StringBuilderUtils
import tariff4.NavigationEventPopUp
import tariff4.TariffManagementContext
import app.text.RegexWrapper
import app.ui.screens.MobileScreensKt
import app.utils.MiscUtils
import app.ui7.AppUiUtils
import app.widget.InputTextWatcher
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.navigateToOrderFlow
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The kind picks the branch in invoke, and any kind outside 0 to 28 runs the text-input branch.
 * The secondary constructors fix kinds 22, 6 and 12. The one for kind 6 stores its second argument
 * as target and its first as payload, to match how branch 6 casts them.
 */
class SwitchTask(val kind: Int, val target: Any?, val payload: Any?) : (() -> Any?) {
    constructor(b1: BackStackState, c1: BackStackItem, z: Boolean) : this(22, b1, c1)
    constructor(c1: CoroutineScope, b1: ColorTokenMarker) : this(6, b1, c1)
    constructor(b1: TariffManagementContext, uiScope: UiScope, c1: RouteNavigator) : this(12, b1, c1)

    override fun invoke(): Any? = when (kind) {
        // The sheet is closed only when onStateChange does not return false for Closed. The branch
        // returns true whether or not a close was launched, and before the launched close
        // finishes.
        0 -> { val b1 = target as SheetStateHolder; val c1 = payload as CoroutineScope; if (b1.onStateChange.invoke(DrawerValue.Closed) != false) c1.launch { b1.close() }; true }
        1 -> SheetStateHolder(target as DrawerValue, payload as (DrawerValue) -> Boolean)
        // Maps the sheet's drag offset to a 0..1 fraction, with offset h giving 0 and offset 0
        // giving 1. Example: h = -300 and offset = -150 give (-150 + 300) / 300 = 0.5. Offsets
        // past either end are clamped.
        2 -> { val b1 = target as SheetStateHolder; val c1 = payload as FloatProvider; val h = c1.floatValue(); val f = (b1.anchoredDraggableState.currentOffset() - h) / (0f - h); EvveViaUtils.coerceInFloat(f, 0f, 1f) }
        // Listeners are notified and the scope invalidated only when the navigator differs from
        // c1.current, so an equal value causes no work.
        3 -> { val b1 = target as PageNavigator; val c1 = payload as NavTarget; if (b1 != c1.current) { CollectionUtils2.applyToEach(c1.listeners, CallbackDispatcher(b1, 5)); c1.scope?.invalidate() }; Unit }
        // Matching always starts at index 0 of the input.
        4 -> { val b1 = target as RegexWrapper; val c1 = payload as CharSequence; ComposeScreens.findMatchFrom(b1.pattern.matcher(c1), 0, c1) }
        // Copies the PDF into the cache dir and offers it to other apps through the FileProvider
        5 -> { val b1 = target as Context; val c1 = payload as File; try { val tempFile = File(b1.cacheDir, c1.name); FileInputStream(c1).use { input -> FileOutputStream(tempFile).use { output -> MobileScreensKt.copyStream(input, output) } }; val fileUri = FileProvider.getUriForFile(b1, b1.packageName + ".provider", tempFile); val shareIntent = Intent(Intent.ACTION_SEND).apply { type = "application/pdf"; putExtra(Intent.EXTRA_STREAM, fileUri); addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }; val chooser = Intent.createChooser(shareIntent, b1.getString(R.string.pdf_viewer_title_bar_share_chooser_title)); chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); b1.startActivity(chooser) } catch (e: Exception) { AppLogger.logger.e(e, StringBuilderUtils.concat("Failed to share PDF file: ", c1.name)) }; Unit }
        // Launches hide on the given scope and returns true at once, without waiting for the sheet
        // to finish hiding.
        6 -> { val c1 = payload as CoroutineScope; val b1 = target as ColorTokenMarker; c1.launch { b1.hide() }; true }
        7 -> {
            // Writes the edited filter state into the filter, reports it and closes the filter screen
            val viewModel = target as FilterViewModel
            val callback = payload as () -> Unit
            val resourceProvider = viewModel.resourceProvider
            val filter = viewModel.currentFilter
            val state = viewModel.uiState.value
            // Unchecked toggles are written as null rather than false, and the same holds for the
            // next two setters.
            filter.setShowAlwaysOpen(if (state.showAlwaysOpen) true else null)
            filter.setShowOpenOnly(if (state.showOpenOnly) true else null)
            filter.setShowHandicappedAccessible(if (state.showBarrierFreeOnly) true else null)
            filter.setIncludeOtherOperators(state.includeOtherOperators)
            val priceRange = state.priceLimitRange
            val priceLimit = state.priceLimit
            val maxRangeValue = priceRange?.maxRangeValue
            // A limit equal to the range's maximum, or no limit at all, is stored as null; any
            // other limit is rounded first. If priceRange is null, maxRangeValue is null, so only
            // a null limit is cleared.
            filter.setPriceLimit(if (priceLimit == maxRangeValue || priceLimit == null) null else ChargeMapFilterComposablesKt.roundToInt(priceLimit).toDouble())
            filter.setMinimumNumberOfIxvaVel(state.minimumNumberOfChargePoints)
            // A minimum power of exactly 0.0 is stored as null.
            filter.setMinPower(if (state.minPowerValue == 0.0) null else state.minPowerValue)
            val lastPowerValue = CollectionUtils2.last(state.powerValues) as PowerInKw
            // A maximum equal to the value of the last entry in powerValues is stored as null; any
            // other value is stored as is.
            filter.setMaxPower(if (state.maxPowerValue == lastPowerValue.value) null else state.maxPowerValue)
            filter.setSelectedPresetFilterPosition(state.presetFilterSelected)
            // Only the identifiers of checked plug types are kept, as a set; a null plugTypes list
            // gives null.
            filter.setPlugTypesChecked(state.plugTypes?.filter { it.checked }?.map { it.identifier }?.let { CollectionUtils2.toSet(it) })
            val authTypes = state.authTypes
            // "OTHERS" is appended after the checked identifiers. So a non-null authTypes with
            // nothing checked still yields a one-element list, while a null authTypes yields null.
            filter.setAuthenticationMethods(authTypes?.filter { it.checked }?.map { it.identifier }?.let { CollectionUtils2.toMutableList(it).apply { add("OTHERS") } })
            // Builds a map from each checked category's identifier to the identifiers of its
            // checked sub-items; unchecked categories are dropped. This line reads uiState.value
            // afresh rather than using the state captured above.
            filter.setSelectedPoiCategories(viewModel.uiState.value.poiCategories?.filterKeys { it.checked }?.map { KeyValuePair(it.key.identifier, it.value.filter { f -> f.checked }.map { f -> f.identifier }) }?.let { MapUtils.toMap(it) })
            filter.setOnlyShowFavorites(state.onlyShowFavorites)
            val plugNames = state.plugTypes?.filter { it.checked }?.map { f -> f.name }
            val authNames = authTypes?.filter { it.checked }?.map { f -> f.name }
            val unit = resourceProvider.getString2(R.string.unit_kilowatt)
            val presetLabels = com.bumptech.glide.d_2.F(
                "custom", ChargingPowerLevel.CHARGING_PERFORMANCE_GR_50KW.getValueButtonPower() + unit,
                ChargingPowerLevel.CHARGING_PERFORMANCE_GR_150KW.getValueButtonPower() + unit,
                ChargingPowerLevel.CHARGING_PERFORMANCE_GR_300KW.getValueButtonPower() + unit
            )
            val analyticsBundle = MiscUtils.singleStringBundle("filter_power_selector", presetLabels[state.presetFilterSelected] as String)
            // These values are built with string templates, so a null list or price is sent as the
            // text "null".
            analyticsBundle.putString("connector_type", "$plugNames")
            analyticsBundle.putString("number_of_charge_points", "${state.minimumNumberOfChargePoints}")
            analyticsBundle.putString("authentication_types", "$authNames")
            analyticsBundle.putString("only_available_charging_stations", "${state.showOpenOnly}")
            analyticsBundle.putString("price_selector", "${priceLimit?.let { ChargeMapFilterComposablesKt.roundToInt(it) }}")
            val provider = arrayOf(AnalyticsProvider.FIREBASE)[0]
            // The same bundle is sent under the event name "filter_submit" twice: once to the
            // provider's service and once through Tracking.
            provider.getService().trackEvent(analyticsBundle, "filter_submit")
            Tracking.recordEvent("filter_submit", provider, analyticsBundle)
            val priceProvider = viewModel.priceProvider
            val currentFilter = viewModel.currentFilter
            // currentFilter is the same object mutated by the setters above, so the manager
            // receives the edited filter.
            priceProvider.filterManager.update(currentFilter)
            val vehicleRepository = viewModel.vehicleRepository
            if (!vehicleRepository.isActive()) {
                // The filtered-notification title is queued only when the vehicle repository is
                // not active.
                viewModel.hinterEventQueue.send(resourceProvider.getString2(R.string.charge_map_filter_notification_filtered_title))
            }
            // The Submit event is offered before the callback runs, so it is queued before the
            // screen closes.
            viewModel.eventChannel.trySend(FilterEvent.Submit)
            callback.invoke()
            Unit
        }
        8 -> { (target as ReceiverCallback).callback = payload as () -> Unit; Unit }
        9 -> { (target as ChannelBackCallback).backEventHandler = payload as (StateFlowHolder, Context) -> Unit; Unit }
        // Pairs the current load result with the list content in a CombinedState, and builds the
        // item provider from that pair and the scope holder.
        10 -> { val b1 = target as StateFlowHolder; val c1 = payload as CoroutineScopeHolder; val value = b1.value as ListContent; val load = c1.position.rangeState.value as LoadResult; val combined = CombinedState(load, value); LazyItemProviderImpl(c1, value, combined) }
        // The listener is removed under the shared lock. Only when the last listener leaves is the
        // shared callback unregistered and the shared request and registered flag reset. Keeping
        // this under one lock stops a concurrent registration from seeing a half-reset registry.
        11 -> { val b1 = target as LocationPreview; val state = payload as ConnectivityManager; synchronized(NetworkCallbackRegistry.lock) { val sharedListeners = NetworkCallbackRegistry.listeners; sharedListeners.remove(b1); if (sharedListeners.isEmpty()) { Logger2.get().debug(ConstraintTag.TAG, "NetworkRequestConstraintController unregister shared callback"); state.unregisterNetworkCallback(NetworkCallbackRegistry.callback); NetworkCallbackRegistry.sharedRequest = null; NetworkCallbackRegistry.registered = false } }; Unit }
        // A pop-up context with orderMotivation set goes to the motivation route with a null
        // argument. Every other case, including a pop-up without motivation, opens the order flow.
        12 -> { val b1 = target as TariffManagementContext; val c1 = payload as RouteNavigator; if (b1 is NavigationEventPopUp) { if (b1.orderMotivation) c1.navigate(OnboardingNavRoute.OrderMotivationRoute(null)) else navigateToOrderFlow(c1) } else navigateToOrderFlow(c1); Unit }
        13 -> "Result ${target as com.urbanairship.inputvalidation.g_2} for request ${payload as AppUiUtils}"
        14 -> { val b1 = target as kotlin.jvm.internal.h0_2; val c1 = payload as AppUiUtils; "SMS validation failed after ${b1.a} attempts for $c1, returning Invalid" }
        // Opens the link of the loaded data. The state must hold a DataResult whose data is an
        // OpenTarget, or the casts throw.
        15 -> { ContextActions.open(target as Context, (((payload as ComposeState).value as DataResult).data as OpenTarget).link); Unit }
        // Builds the layout with an empty item collection.
        16 -> { val b1 = target as LayoutSource; val c1 = payload as LayoutConfig; ItemLayout(b1, EmptyCollection, c1) }
        17 -> { (target as AppCompatEditText).removeTextChangedListener(payload as InputTextWatcher); Unit }
        // The callback runs only if the counter reads zero at the moment of the check; a nonzero
        // count skips it and does not wait.
        18 -> { val b1 = target as CounterHolder; val c1 = payload as VoidCallback; if ((b1.counter as AtomicCounter).get() == 0) c1.invoke(); Unit }
        19 -> {
            // Hands every occupied slot of the packed set to the recorder
            val b1 = target as PackedObjectSet
            val c1 = payload as ElementRecorder
            val elements = b1.elements
            val metadata = b1.metadata
            // Each metadata long packs eight one-byte slot markers. Only words 0 to size - 2 are
            // walked, and a metadata array with fewer than two words visits nothing.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Each word is bit-tested, and its bytes are inspected only when this mask
                    // test does not match; otherwise the whole word is skipped.
                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // The shift gives 0 while i < lastIndex and 1 when i == lastIndex, so
                        // count is 8 for inner words and 7 for the final one. Example: with three
                        // metadata longs, lastIndex = 1, and i = 0 gives 8 while i = 1 gives 7.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // A byte below 128 marks an occupied slot, and slot j of word i maps
                            // to element index i * 8 + j. The word is shifted right by one byte
                            // after each check.
                            if ((slot and 0xffL) < 128L) {
                                c1.onElement(elements[(i shl 3) + j])
                            }
                            slot = slot shr 8
                        }
                        // Only the final word has a count below 8, so this ends the walk after it.
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            Unit
        }
        20 -> { (target as LayoutEventSink).dispatch(payload as LayoutEvent); Unit }
        21 -> "Preparing assets " + (target as String) + ": " + (payload as ArrayList<*>)
        22 -> {
            val b1 = target as BackStackState
            val c1 = payload as BackStackItem
            // takeWhile keeps the entries before the first one equal to c1, dropping c1 and
            // everything above it. Example: [A, B, C] popping B leaves [A]. If c1 is absent, the
            // stack is unchanged.
            synchronized(b1.lock) {
                val backStack = b1.backStack
                // Keeps only the entries below the one being popped
                backStack.value = backStack.value.takeWhile { it != c1 }
            }
            Unit
        }
        23 -> {
            val b1 = target as TrackerController
            val c1 = payload as TrackerListener
            val tracker = b1.tracker
            synchronized(tracker.lock) {
                // Tracking stops only when this listener was actually present and its removal left
                // the set empty; removing an unknown listener changes nothing.
                if (tracker.listeners.remove(c1) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking()
                }
            }
            Unit
        }
        // The dismissal runs later on the view model's scope, while the callback runs at once,
        // usually before the dismissal completes.
        24 -> { val b1 = target as RecommendationViewModel; val c1 = payload as () -> Any?; b1.viewModelScope.launch { b1.dismissRecommendation() }; c1.invoke(); Unit }
        25 -> CallbackComposer.wrap(target as () -> Any?, payload as ActionTarget)
        // Works like kind 10 but for the grid: the range state is cast to RangeHolder before its
        // load result is read.
        26 -> { val b1 = target as StateFlowHolder; val c1 = payload as GridState; val value = b1.value as GridContent; val load = (c1.position.rangeState as RangeHolder).value as LoadResult; val combined = CombinedState(load, value); GridItemProvider(c1, value, combined) }
        27 -> {
            val b1 = target as MediaViewContainer
            val c1 = payload as MediaModel
            val context = b1.context
            val imageView = MediaImageView(context)
            imageView.id = c1.viewId
            // -1 is MATCH_PARENT, so the image fills the container in both directions.
            imageView.layoutParams = FrameLayout.LayoutParams(-1, -1)
            imageView.adjustViewBounds = true
            imageView.setPadding(0, 0, 0, 0)
            val description = c1.contentDescription(imageView.context)
            // An empty or null description leaves the view's content description unset.
            if (!description.isNullOrEmpty()) {
                imageView.contentDescription = description
            }
            imageView
        }
        28 -> { val b1 = target as MediaViewInfo; val c1 = payload as String; MiscUtils.concat("MediaView[", b1.identifier, "] evaluateJavascript: ", c1) }
        else -> {
            val b1 = target as TextInputContainer
            val c1 = payload as TextInputModel
            val context = b1.context
            val text = AppCompatEditText(context, null)
            // A scrolling movement method lets the text scroll inside the field; the background is
            // removed and the outline clip is enabled.
            text.movementMethod = ScrollingMovementMethod()
            text.background = null
            text.clipToOutline = true
            text.id = c1.viewId
            text
        }
    }
}
