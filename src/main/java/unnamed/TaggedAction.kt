/*
 * Bundles many unrelated callbacks into one zero-argument function object. Each instance captures
 * three untyped values and a kind number, and invoke casts the captured values to the types that
 * kind expects before running that kind's branch. The primary constructor sets the kind directly,
 * while the three secondary constructors fix it to 26, 8 or 7 and place their arguments in the
 * slots those branches read. Branches share no state with each other, and every value they work on
 * lives in the captured objects. A mismatched kind or argument is not caught at construction and
 * can fail with a cast error only when invoke runs.
 */
package unnamed

import analytics.AnalyticsLogger
import analytics.Tracker
import base.BaseActivity
import contract.ContractDetails
import app.core.MixedComponent
import databank.DatabankScreen
import deeplink.DeepLinkTarget
import destination.ConfirmationDialog
import destination.FragmentDestination
import details.TariffDetails
import dialog.BaseDialog
import dialog.DecisionDialog
import app.dialog.DialogConfig
import app.dialog.DialogType
import coroutine.g_2
import factory.FragmentFactory
import feedback.FeedbackPrompt
import fragments.ScreenFragment
import gallery.GalleryUiState
import intents.ActivityIntents
import origin.ExistingTariff
import origin.NewTariff
import overlay.ChargingViewModel
import app.ui.ConditionalSuspender
import app.ui.OverlayVisibility
import app.ui.RetryGate
import app.ui.SuspendStepContinuation
import popup.PopupType
import screen.ScreenState
import settings.AppSettings
import status.ContractStatus
import transitions.FragmentAnimation
import trigger.TriggerType
import util.Extensions
import listitems.WhatsNewDialog

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableString
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.sellator.route.RouteViewModel
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.JoinCodeRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffDetailsRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.navigateToStart
import com.bravara.lib.mobile_ui.orderflow.navigation.navigateToTarget
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MapClickListenersKt

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.util.concurrent.atomic.AtomicInteger

/** Runs one of several small actions, selected by [kind], on the three captured values. */
class TaggedAction(
    @JvmField val f1: Any?,
    @JvmField val kind: Int,
    @JvmField val f2: Any?,
    @JvmField val f3: Any?,
) : () -> Any? {

    /**
     * Builds kind 26, storing the activity in f1, the context in f2 and the visibility state in
     * f3, which is exactly where branch 26 reads them.
     */
    constructor(activity: Activity, context: Context, visible: d3.z0_2<*>) : this(activity, 26, context, visible)

    /**
     * Builds kind 8 from the first three arguments. The marker is accepted but not stored, so
     * branch 8 never sees it.
     */
    constructor(composer: d3.s_2, changeList: e3.a_2, slots: d3.i2_2, marker: d3.y0_2) :
        this(composer, 8, changeList, slots)

    /**
     * Builds kind 7 with the arguments reordered: f1 holds the new value, f2 the change callback
     * and f3 the state. Branch 7 depends on this order.
     */
    constructor(state: d3.z0_2<*>, value: Any?, onChange: () -> Any?) : this(value, 7, onChange, state)

    /**
     * The result depends on the kind. Kind 1 returns true, kind 11 returns a formatted string,
     * kind 14 returns a nullable value, and kinds 2, 6, 9, 16 and 23 return whatever their
     * delegated call returns. Every other branch returns Unit, so a caller that uses the result
     * must know which kind it holds.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Stores the value of context.h() as an Int before clearing the picker flag, so the
            // value is already set when the picker closes.
            0 -> {
                val minRadius = f1 as y50.i_2
                val context = f2 as d3.f1_2
                val showPicker = f3 as d3.z0_2<Boolean>
                minRadius.set(context.h().toInt())
                showPicker.value = false
                Unit
            }
            1 -> {
                val cancellation = f1 as ConditionalSuspender
                val composeScope = f2 as CoroutineScope
                val getCanvasActions = f3 as ConditionalSuspender
                // Asks the drag state's confirmValueChange whether moving to Expanded is allowed,
                // and launches the continuation with step 12 only if it agrees. Either way the
                // branch returns true.
                if (cancellation.dragState.confirmValueChange.invoke(OverlayVisibility.Expanded) as Boolean) {
                    composeScope.launch(block = SuspendStepContinuation(getCanvasActions, null, 12))
                }
                true
            }
            2 -> {
                val state = f1 as d3.f0_2<*>
                val testTag = f2 as b2.x_2
                val emptyViewScreenContent = f3 as b2.c_2
                // Reads the current state value at invoke time and combines it with the nested
                // value from testTag to build the holder that is passed along.
                val mapShapeValue = state.value as b2.i_2
                val sizeHolder = d2.c1_2(testTag.e.f.value as x50.h_2, mapShapeValue)
                b2.k_2(testTag, mapShapeValue, emptyViewScreenContent, sizeHolder)
            }
            3 -> {
                val cancellation = f1 as ChargingViewModel
                val composeScope = f2 as CoroutineScope
                val getCanvasActions = f3 as d3.z0_2<Boolean>
                // The view model is used through its RetryGate interface. The flag is cleared only
                // when the gate is active; otherwise nothing changes.
                val gate = cancellation as RetryGate
                if (gate.isActive()) {
                    composeScope.launch(block = b3.x_2(gate, null, 0))
                    getCanvasActions.value = false
                }
                Unit
            }
            4 -> {
                val rtn = f1 as Ref.BooleanRef
                val connectivityManager = f2 as ConnectivityManager
                val callback = f3 as ca.d_2
                // Unregistering only when the flag is set matters because, on Android,
                // ConnectivityManager.unregisterNetworkCallback throws IllegalArgumentException
                // for a callback that was never registered.
                if (rtn.element) {
                    y9.v_2.e().a(ca.l_2.a, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                Unit
            }
            5 -> {
                val imageLoader = f1 as String?
                val onImageRetrieved = f2 as d8.b0_2
                val transformInfo = f3 as MixedComponent
                // Only null selects the start route. Any non-null string, including an empty one,
                // is passed to DeepLinkTarget.fromValue.
                if (imageLoader != null) {
                    navigateToTarget(
                        transformInfo,
                        DeepLinkTarget.fromValue(imageLoader)
                    )
                } else {
                    navigateToStart(onImageRetrieved)
                }
                Unit
            }
            6 -> {
                val showPicker = f1 as MapApplier
                val onImageRetrieved = f2 as r50.d_2
                // The third value is passed on without a cast, so any type reaches the map
                // listener helper.
                val transformInfo = f3
                MapClickListenersKt.i(showPicker, onImageRetrieved, transformInfo)
            }
            7 -> {
                val showPicker = f3 as d3.z0_2<Any?>
                val contentContainer = f2 as () -> Any?
                val contentVisible = f1
                // The comparison uses equals, so invoking the branch again with an equal value
                // writes nothing and does not call the callback. On a change, the state is written
                // before the callback runs, so the callback sees the new value.
                if (showPicker.value != contentVisible) {
                    showPicker.value = contentVisible
                    contentContainer.invoke()
                }
                Unit
            }
            8 -> {
                val component = f1 as d3.s_2
                val mapFeatureChangeChecker = f2 as e3.a_2
                val lastSize = f3 as d3.i2_2
                // Swaps in the given change list, slots and flag, and nulls o and v for the length
                // of the inner block. The nested finally blocks restore each field in reverse
                // order, so the component and writer are left as they were even though the inner
                // block ends by throwing.
                val changeListWriter = component.M
                val previousChangeList = changeListWriter.b
                try {
                    changeListWriter.b = mapFeatureChangeChecker
                    val previousSlots = component.G
                    val modifier = component.o
                    val constraints = component.v
                    component.o = null
                    component.v = null
                    try {
                        component.G = lastSize
                        val previousFlag = changeListWriter.e
                        try {
                            changeListWriter.e = false
                            // The wrapped call always fails with a null receiver
                            throw NullPointerException()
                        } finally {
                            changeListWriter.e = previousFlag
                        }
                    } finally {
                        component.G = previousSlots
                        component.o = modifier
                        component.v = constraints
                    }
                } finally {
                    changeListWriter.b = previousChangeList
                }
            }
            // Delegates all three values unchanged and returns the delegate's result.
            9 -> {
                val cancellation = f1 as () -> Any?
                val containerState = f2 as tw.a_2
                val composed = f3 as dr.j
                dr.a_2.a(cancellation, containerState, composed)
            }
            10 -> {
                val showPicker = f1 as d3.z2_2<*>
                val screenViewModel = f2 as ChargingStationGalleryViewModel
                val eventHandler = f3 as Context
                // Reads the screen state at invoke time, so the branch acts on whatever gallery
                // data is current when the tap arrives.
                val galleryState = (showPicker.value as ScreenState<*>).data as GalleryUiState
                if (galleryState.favoritesEnabled) {
                    // A missing station or id silently does nothing. When both exist, the loading
                    // flag is set through update, an atomic read-modify-write, before the
                    // coroutine is launched, so the loading state is already visible while the
                    // request runs.
                    val station = screenViewModel.station
                    if (station != null) {
                        val index = station.id
                        if (index != null) {
                            screenViewModel.uiState.update {
                                it.copy(data = it.data.copy(isFavoriteLoading = true))
                            }
                            screenViewModel.viewModelScope.launch(
                                block = b2.u_2(station, screenViewModel, index, null, 2)
                            )
                        }
                    }
                } else {
                    // When favorites are disabled but there is no info to show, nothing happens.
                    val evse = galleryState.favoritesDisabledInfo
                    if (evse != null) {
                        val ctx = Extensions.findActivity(eventHandler)
                        val type = DialogType.DECISION
                        // The dialog's cancellable setting is taken from DialogType.DECISION, not
                        // from the info object.
                        val cancellable = type.isCancellable
                        val decisionDialog: BaseDialog = DecisionDialog()
                        decisionDialog.cancellable = cancellable
                        val component = DialogConfig(type)
                        component.title = evse.title
                        val message = evse.message
                        component.message = SpannableString(message)
                        component.animationFile = "NoFavorites.json"
                        val buttonText = evse.buttonText
                        // The close control is hidden and both actions are null, so the dialog
                        // only carries the button text from the info. It is shown under the tag
                        // "dlgFavDisabled" on the activity found from the context.
                        component.closeVisible = false
                        component.buttonText = buttonText
                        component.positiveAction = null
                        component.negativeAction = null
                        decisionDialog.config = component
                        decisionDialog.show(ctx, "dlgFavDisabled")
                    }
                }
                Unit
            }
            11 -> {
                val eventHandler = f1 as x10.g2_2
                val method = f2 as String?
                val oc = f3 as String?
                "MediaView[${eventHandler.o}] evaluateJavascript '$method' result: $oc"
            }
            12 -> {
                val anchor = f1 as d3.b_2?
                val latestValidationViewComponent = f2 as d3.m2_2
                val input = f3 as e3.k0_2
                // With a non-null anchor, a() is first called with c(anchor) minus t; a null
                // anchor skips this step.
                if (anchor != null) {
                    latestValidationViewComponent.a(latestValidationViewComponent.c(anchor) - latestValidationViewComponent.t)
                }
                val visibleItems = pp.c_2.l(
                    latestValidationViewComponent, null, latestValidationViewComponent.t, null
                )
                // Takes the key of the item picked from the visible list. A null key means no
                // rebuild, and the additional items are appended unchanged.
                val lastItem = d50.o_2.y0(visibleItems) as r3.b_2?
                val lastKey = lastItem?.b
                var additional = input.i(lastKey)
                // When there is a key and the additional list is not empty, the item taken by n0
                // is rebuilt with its a field and lastKey, then joined with the rest returned by
                // i0. The final list is the visible items followed by these.
                if (lastKey != null && !additional.isEmpty()) {
                    val first = d50.o_2.n0(additional) as r3.b_2
                    val rest = d50.o_2.i0(additional)
                    additional = d50.o_2.F0(
                        com.bumptech.glide.d_2.E(r3.b_2(first.a, null, lastKey)),
                        rest,
                    )
                }
                r3.a_2(d50.o_2.F0(visibleItems, additional))
            }
            13 -> {
                val composeScope = f1 as CoroutineScope
                val currentUiState = f2 as f10.q_2
                val cancellation = f3 as d3.z0_2<*>
                // Starts the work with step 10 and returns immediately without waiting for it.
                composeScope.launch(block = dt.o_2(currentUiState, cancellation, null, 10))
                Unit
            }
            14 -> {
                val localGetParent = f1 as g_2
                val animationSpec = f2 as s4.i1_2
                val endOverscrollPadding = f3 as m4.c_2
                val key = g_2.P0(
                    localGetParent,
                    animationSpec,
                    endOverscrollPadding
                )
                var cancellation: y3.b_2? = null
                // A null key skips the placement check and makes the branch return null.
                if (key != null) {
                    val currentPhase = localGetParent.Y
                    if (q5.l_2.a(currentPhase.o0, 0L)) {
                        y1.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flips the sign bit of both packed coordinates
                    cancellation = key.i(
                        currentPhase.S0(key, currentPhase.o0, 0L) xor -0x7FFFFFFF80000000L
                    )
                }
                cancellation
            }
            15 -> {
                val viewModel = f1 as CoroutineScope
                val screenViewModel = f2 as RouteViewModel
                val eventHandler = f3 as () -> Any?
                viewModel.launch(
                    block = dt.o_2(
                        screenViewModel,
                        eventHandler,
                        null,
                        19
                    )
                )
                Unit
            }
            16 -> {
                val cancellation = f1 as okhttp3.k_2
                val viewModel = f2 as okhttp3.s_2
                val eventHandler = f3 as okhttp3.a_2
                // The !! throws NullPointerException when b is null. This happens before
                // viewModel.a() is called, so in that case the certificates are never fetched.
                val cleaner = cancellation.b!!
                val certificates = viewModel.a()
                cleaner.q(eventHandler.h.d, certificates)
            }
            17 -> {
                val screenViewModel = f1 as AddressSearchViewModel
                val onImageRetrieved = f2 as d8.b0_2
                val destinationType = f3 as SearchNavRoute.RouteSearch
                // The overlay is expanded before navigating, so the details route opens with the
                // overlay already expanded, using the same destinationType.
                screenViewModel.overlayState.update(OverlayVisibility.Expanded)
                onImageRetrieved.d(
                    SearchNavRoute.RouteSearchDetails(
                        destinationType.destinationType
                    )
                )
                Unit
            }
            18 -> {
                val showPicker = f1 as MainActivity
                val whatsNew = f2 as WhatsNewDialog
                val documents = f3 as ArrayList<*>
                val mvm = showPicker.mainViewModel
                // The key is written with apply, which updates the in-memory preferences
                // immediately and writes to disk in the background.
                mvm.preferencesStore.sharedPreferences().edit()
                    .putInt("k_whats_new_ver", 407)
                    .apply()
                whatsNew.dismiss()
                // Pending documents open the document update popup right after the dialog closes.
                // Otherwise documentUpdateVisible is given false through j.
                if (Extensions.isNotNullOrEmpty(documents)) {
                    showPicker.showPopup(PopupType.DOCUMENT_UPDATE, documents)
                } else {
                    showPicker.mainViewModel.documentUpdateVisible.j(false)
                }
                Unit
            }
            19 -> {
                val contentContainer = f1 as () -> Any?
                val dialogContainer = f2 as ViewGroup
                val qrDialogHost = f3 as ComposeView
                // The callback runs before the compose view is removed from its container.
                contentContainer()
                dialogContainer.removeView(qrDialogHost)
                Unit
            }
            20 -> {
                val showPicker = f1 as QRScannerActivity
                val permissionGrantedLauncher = f2 as v1.e2_2
                val onImageRetrieved = f3 as d8.b0_2
                // An existing activeDialog is reused, and a new one is created through r with the
                // tag "chDlg" only when none is stored. Because the result is written back,
                // repeated taps do not stack dialogs.
                val it = showPicker.activeDialog ?: permissionGrantedLauncher
                    .b()
                    .r(
                        Extensions.findActivity(onImageRetrieved.a_3),
                        "chDlg",
                        aw.a_2(4)
                    )
                showPicker.activeDialog = it
                Unit
            }
            21 -> {
                val vm = f1 as MenuViewModel
                val activity = f2 as Activity
                val onImageRetrieved = f3 as d8.b0_2
                val mdi = vm.settingsRepository.settings as AppSettings
                // The prompt is shown with the delayed successful-charging trigger and the key and
                // value from the current settings. Only after that is f() called.
                FeedbackPrompt.show(activity, mdi.feedbackKey, mdi.feedbackValue, TriggerType.SUCCESSFUL_CHARGING_DELAYED)
                onImageRetrieved.f()
                Unit
            }
            22 -> {
                val cancellation = f1 as l3.b_2
                val fab = f2 as androidx.lifecycle.m1_2
                val onImageRetrieved = f3 as Ref.IntRef
                // cancellation.a() runs first, then the shared counter is adjusted.
                cancellation.a()
                val counter: AtomicInteger = fab.d as l3.a_2
                val expected = onImageRetrieved.element
                var current: Int
                // Decrements only while the 4-bit tag at bit 27 still matches
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(
                        current,
                        if (((current ushr 27) and 0xf) == expected) current - 1 else current
                    )
                )
                Unit
            }
            23 -> {
                val cancellation = f1 as mq.b_2
                val globalLoading = f2 as MutableStateFlow<*>
                val items = f3 as StateFlow<*>
                // Both flow values are read once at invoke time and passed as a snapshot; later
                // emissions are not seen. The call's result is returned.
                cancellation.invoke(globalLoading.value, items.value)
            }
            24 -> {
                val contentContainer = f1 as (Any?) -> Any?
                val viewModel = f2 as lq.s_2
                val e1 = f3 as e2.b0_2
                // The index comes from h() on the nested e1 value and selects an entry of a. An
                // index outside that list throws.
                contentContainer.invoke(
                    ((viewModel as lq.r_2).a[(e1.d.c as d3.g1_2).h()] as lq.b0_2).f
                )
                Unit
            }
            25 -> {
                val viewModel = f1 as TariffDetailsViewModel
                val eventHandler = f2 as MixedComponent
                val detailsUiState = f3 as d3.z0_2<*>
                // onContinue runs before navigation. The selected quantity is converted to Int and
                // then to String, so a quantity of 3 is passed as "3". The tariff id is read from
                // the state at this moment.
                viewModel.onContinue()
                eventHandler.navigate(
                    TariffDetailsRoute(
                        ((detailsUiState.value as ScreenState<*>).data as TariffDetails).tariffId,
                        NewTariff.id(),
                        (viewModel.selectedQuantity.value as Number).toInt().toString(),
                        null,
                        null,
                        null,
                    )
                )
                Unit
            }
            26 -> {
                val contentContainer = f1 as Activity
                val showPicker = f3 as d3.z0_2<Boolean>
                val context = f2 as Context
                // The flag is cleared first, on both paths.
                showPicker.value = false
                // Only an AccessManagementActivity with a non-null navigator takes the in-place
                // fragment path. Any other activity, or a null navigator, starts a new activity
                // for the "am_databank_fragment" destination.
                val navigator = (contentContainer as? AccessManagementActivity)?.fragmentNavigator
                if (navigator != null) {
                    val destId = FragmentFactory.create(6, DatabankScreen::class)
                    val animation = FragmentAnimation.SLIDE_HORIZONTAL
                    // The navigator's current id is set before the transaction is built, using the
                    // same id that is passed to f.
                    navigator.setCurrentFragmentId(destId, null)
                    // simpleName can be null, so "-" is used as the fallback. The same name is
                    // passed to both f and d.
                    val fragmentClass = ScreenFragment::class.simpleName ?: "-"
                    val fragmentManager = (navigator.host as BaseActivity).supportFragmentManager
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    val enter = animation.enter
                    val exit = animation.exit
                    val popEnter = animation.popEnter
                    val popExit = animation.popExit
                    // The four animation values from SLIDE_HORIZONTAL are copied into the
                    // transaction before f adds the destination.
                    transaction.b = enter
                    transaction.c = exit
                    transaction.d = popEnter
                    transaction.e = popExit
                    transaction.f(navigator.containerId, destId, fragmentClass)
                    transaction.d(fragmentClass)
                    transaction.j(true, true)
                } else {
                    context.startActivity(
                        ActivityIntents.create(context, FragmentDestination("am_databank_fragment"), null, null)
                    )
                }
                Unit
            }
            27 -> {
                val cancellation = f1 as () -> Any?
                val eventHandler = f2 as MixedComponent
                val detailsUiState = f3 as d3.z0_2<*>
                // The state is read again each time it is needed, at invoke time. A required join
                // code sends the user to JoinCodeRoute with the origin id. Otherwise the origin
                // decides what happens: an existing tariff runs the callback, and a new tariff
                // navigates behind the standard confirmation.
                if (!((detailsUiState.value as ScreenState<*>).data as ContractDetails).requiresJoinCode) {
                    when (val tariffOrigin = ((detailsUiState.value as ScreenState<*>).data as ContractDetails).origin) {
                        is ExistingTariff -> cancellation.invoke()
                        is NewTariff -> eventHandler.navigateWithConfirmation(
                            ConfirmationDialog.Standard,
                            i2.v_2(22, eventHandler, tariffOrigin)
                        )
                    }
                } else {
                    eventHandler.navigate(
                        JoinCodeRoute(
                            ((detailsUiState.value as ScreenState<*>).data as ContractDetails).origin.id(),
                            null
                        )
                    )
                }
                Unit
            }
            28 -> {
                val detailsUiState = f1 as ScreenState<*>
                val showSupportDialog = f2 as () -> Any?
                val showTargetDialog = f3 as () -> Any?
                val details = detailsUiState.data as ContractDetails
                // The target dialog needs both conditions: the origin is not an existing tariff,
                // and the status is IN_TERMINATION. An existing tariff in termination, or a new
                // one in any other status, gets the support dialog.
                if (details.origin !is ExistingTariff && details.status == ContractStatus.IN_TERMINATION) {
                    showTargetDialog.invoke()
                } else {
                    showSupportDialog.invoke()
                }
                Unit
            }
            else -> {
                // Every kind not matched above lands here, not only one specific value.
                val myValue = f1 as (Any?) -> Any?
                val key = f2 as String?
                val oc = f3 as String?

                val tapTracker = Tracker.FIREBASE
                // The cancel tap is logged to the tracker service and to AnalyticsLogger before
                // the callback runs, so it is recorded even if the callback throws.
                tapTracker.service.logEvent(null, "alltariffs_cancel_tap")
                AnalyticsLogger.onEventTracked("alltariffs_cancel_tap", tapTracker, null)

                myValue.invoke(key)

                // The exit link goes into the bundle even when it is null. Each event is sent both
                // to the service and to AnalyticsLogger, so the two logs stay in step.
                val bundle = Bundle()
                bundle.putString("exit_link", oc)
                val interactionTracker = Tracker.FIREBASE
                interactionTracker.service.logEvent(bundle, "user_interaction")
                AnalyticsLogger.onEventWithParamsTracked("user_interaction", interactionTracker, bundle)
                Unit
            }
        }
    }
}
