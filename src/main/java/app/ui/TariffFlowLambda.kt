/*
 * Bundles four captured values and an integer kind into one no-argument callback; invoke()
 * switches on kind, casts the captured values back to the types that branch expects, and runs it.
 * The secondary constructors fix kind for some branches and reorder their arguments into the first
 * to fourth slots, so a constructor's parameter order can differ from the slot order that invoke
 * reads. Branches act on a sheet's state, write values into a holder, build an a3.rc_2, launch
 * coroutines, log tracking events and choose between callbacks based on login, tariff and offer
 * state. Every branch except 2 and 4 returns c50.f0_2.a; those two return what they build or
 * compute.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel
import contract.ContractStatus
import flow.FlowArguments
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.FlowNavigator
import offer.OfferLoaded
import overview.TariffOverviewState
import routes.Routes
import app.connection.LoginState
import session.SessionManager
import app.uistate.UiState
import tariffs.NavigationCallback
import tariffs.TariffDetailsState
import app.analytics.Tracking
import tracking.TrackingProvider

/**
 * Runs one of several actions, chosen by [kind], on the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class TariffFlowLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : r50.a_2 {

    /**
     * Sets kind 1 and puts holder, value, spec and otherSpec into first to fourth in that order,
     * which is the order branch 1 casts them back.
     */
    constructor(
        holder: a3.q5_2,
        value: q5.c_2,
        spec: r1.c1_2,
        otherSpec: r1.c1_2,
        unusedSpec: r1.c1_2,
    ) : this(holder, value, spec, otherSpec, 1)

    /**
     * Sets kind 3; arguments goes to third and onDone to fourth, the reverse of the parameter
     * order, matching the casts in branch 3.
     */
    constructor(
        activity: Activity,
        navigator: FlowNavigator,
        onDone: r50.a_2,
        arguments: FlowArguments,
    ) : this(activity, navigator, arguments, onDone, 3)

    /**
     * Takes the fourth slot's callback as its second parameter and moves it to the last slot; kind
     * is passed through, so the caller picks the branch.
     */
    constructor(
        first: Any?,
        fourth: r50.a_2,
        second: Any?,
        third: Any?,
        kind: Int,
    ) : this(first, second, third, fourth, kind)

    /**
     * Sets kind 5, storing visible first, scope second, state third and onDismiss fourth, which is
     * the layout branch 5 reads.
     */
    constructor(
        onDismiss: r50.a_2,
        scope: CoroutineScope,
        visible: d3.z0_2,
        state: a3.rc_2,
    ) : this(visible, scope, state, onDismiss, 5)

    /**
     * Sets kind 6, storing uiState first, showDialog second, onSelect third and onLogin fourth,
     * which is the layout branch 6 reads.
     */
    constructor(
        onLogin: r50.a_2,
        uiState: UiState<*>,
        showDialog: d3.z0_2,
        onSelect: r50.a_2,
    ) : this(uiState, showDialog, onSelect, onLogin, 6)

    /**
     * Each branch casts the slots to the types it expects, so a kind paired with slots filled for
     * another branch throws ClassCastException at the first mismatching cast.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val sheetState = first as a3.ka_2
                val scope = second as CoroutineScope
                val progress = third as r1.b_2
                val onDismiss = fourth as r50.a_2
                // Only when the sheet's c() is Expanded and its anchor map contains
                // PartiallyExpanded do two coroutines start and the method return early without
                // touching onDismiss; every other case falls through to the single launch below.
                if (sheetState.c() == a3.la_2.Expanded) {
                    val anchors = sheetState.e.e()
                    val partiallyExpanded = a3.la_2.PartiallyExpanded
                    if (anchors.a.containsKey(partiallyExpanded)) {
                        // The two launches are independent jobs in the same scope, so neither
                        // waits for the other to finish.
                        scope.launch(block = a20.b_2(progress, null, 2) as suspend CoroutineScope.() -> Unit)
                        scope.launch(block = a3.u0_2(sheetState, null, 6) as suspend CoroutineScope.() -> Unit)
                        return c50.f0_2.a
                    }
                }
                // The a3.v_2 wrapper built from onDismiss is registered as this job's completion
                // handler, so it runs after the job ends in any way, including failure or
                // cancellation, and not synchronously here.
                scope.launch(block = a3.u0_2(sheetState, null, 7) as suspend CoroutineScope.() -> Unit)
                    .invokeOnCompletion(a3.v_2(1, onDismiss) as (Throwable?) -> Unit)
                return c50.f0_2.a
            }
            1 -> {
                val holder = first as a3.q5_2
                val value = second as q5.c_2
                val spec = third as r1.c1_2
                val otherSpec = fourth as r1.c1_2
                // Writes value into holder.c through setValue, then replaces holder.d and holder.e
                // with the two specs.
                holder.c.setValue(value)
                holder.d = spec
                holder.e = otherSpec
                return c50.f0_2.a
            }
            // Builds and returns a new a3.rc_2 from the four captured values instead of
            // c50.f0_2.a.
            2 -> {
                val config = first as a3.sc
                val value = second as q5.c_2
                val onChange = third as (Any?) -> Any?
                val onConfirm = fourth as (Any?) -> Any?
                return a3.rc_2(config, value, onChange, onConfirm)
            }
            // The cast to FragmentActivity throws for any other Activity subclass; the flow task
            // runs in that activity's lifecycleScope, so it is cancelled when the activity's
            // lifecycle is destroyed.
            3 -> {
                val activity = first as Activity
                val navigator = second as FlowNavigator
                val onDone = fourth as r50.a_2
                val arguments = third as FlowArguments
                (activity as FragmentActivity).lifecycleScope.launch(
                    block = ActivityFlowTask(navigator, activity, onDone, arguments, null, 8)
                        as suspend CoroutineScope.() -> Unit
                )
                return c50.f0_2.a
            }
            // Passes the four slots to ha.o_2.a in slot order and returns its result.
            4 -> return ha.o_2.a(first as ha.o_2, second as UUID, third as y9.m_2, fourth as Context)
            5 -> {
                val onDismiss = fourth as r50.a_2
                val scope = second as CoroutineScope
                val visible = first as d3.z0_2
                val state = third as a3.rc_2
                // onDismiss runs and visible becomes false synchronously, before the coroutine on
                // state is launched.
                onDismiss.invoke()
                visible.setValue(false)
                scope.launch(block = h5.m_2(state, null, 1) as suspend CoroutineScope.() -> Unit)
                return c50.f0_2.a
            }
            6 -> {
                val onLogin = fourth as r50.a_2
                val uiState = first as UiState<*>
                val showDialog = second as d3.z0_2
                val onSelect = third as r50.a_2
                // Three outcomes: not logged in logs a tracking event and calls onLogin; logged in
                // with details that need confirmation only sets showDialog to true and logs
                // nothing; otherwise logs the tariff-selected event and calls onSelect. Each event
                // goes both to the provider's service and to Tracking.logEvent. The dataState cast
                // runs only for a logged-in session.
                if (SessionManager.instance.loginState() == LoginState.NOT_LOGGED_IN) {
                    val provider = arrayOf(TrackingProvider.ADJUST)[0]
                    provider.service.trackEvent(null, "433ncv")
                    Tracking.logEvent("433ncv", provider, null)
                    onLogin.invoke()
                } else if ((uiState.dataState as TariffDetailsState).needsConfirmation) {
                    showDialog.setValue(true)
                } else {
                    val provider = arrayOf(TrackingProvider.FIREBASE)[0]
                    provider.service.trackEvent(null, "orderFlow_tariffSelected")
                    Tracking.logEvent("orderFlow_tariffSelected", provider, null)
                    onSelect.invoke()
                }
                return c50.f0_2.a
            }
            7 -> {
                val uiState = first as UiState<*>
                val onTerminated = fourth as r50.a_2
                val onBlocked = second as r50.a_2
                val onContinue = third as r50.a_2
                val inTermination = ContractStatus.IN_TERMINATION
                val details = uiState.dataState as TariffDetailsState
                // A contract in termination wins over every other flag; otherwise onContinue runs
                // only when there is neither an open order nor a pending change, and either one
                // alone routes to onBlocked.
                if (inTermination == details.contractStatus) {
                    onTerminated.invoke()
                } else if (!details.hasOpenOrder && !details.hasPendingChange) {
                    onContinue.invoke()
                } else {
                    onBlocked.invoke()
                }
                return c50.f0_2.a
            }
            8 -> {
                val viewModel = first as TariffDetailsViewModel
                val onActive = fourth as r50.a_2
                val navigator = second as FlowNavigator
                val onResult = third as r50.a_2
                val offerState = viewModel.offerState
                // onActive runs only for an OfferLoaded whose active flag is true; any other offer
                // state, including a loaded but inactive offer, navigates to Routes.nextStep with
                // a callback built from navigator and onResult.
                if (offerState is OfferLoaded && offerState.active) {
                    onActive.invoke()
                } else {
                    val callback = NavigationCallback(navigator, onResult, 0)
                    FlowNavigator.navigate(navigator, Routes.nextStep, callback)
                }
                return c50.f0_2.a
            }
            9 -> {
                val viewModel = first as TariffOverviewViewModel
                val onActive = fourth as r50.a_2
                val onSelect = second as (Any?) -> Any?
                val state = third as d3.z2_2
                // onActive runs only when the overview's offer is loaded and the toggle's enabled
                // value is true; otherwise onSelect receives the selected tariff. The &&
                // short-circuits, so the toggle is read only for a loaded offer.
                if (((state.value as UiState<*>).dataState as TariffOverviewState).offerState is OfferLoaded &&
                    viewModel.offerToggle.enabled.value as Boolean
                ) {
                    onActive.invoke()
                } else {
                    onSelect.invoke(((state.value as UiState<*>).dataState as TariffOverviewState).selectedTariff)
                }
                return c50.f0_2.a
            }
            // Same decision as branch 9, except that third is cast to d3.z0_2 before use as a
            // d3.z2_2, so a d3.z2_2 that is not a d3.z0_2 throws here.
            10 -> {
                val viewModel = first as TariffOverviewViewModel
                val onActive = fourth as r50.a_2
                val onSelect = second as (Any?) -> Any?
                val state: d3.z2_2 = third as d3.z0_2
                if (((state.value as UiState<*>).dataState as TariffOverviewState).offerState is OfferLoaded &&
                    viewModel.offerToggle.enabled.value as Boolean
                ) {
                    onActive.invoke()
                } else {
                    onSelect.invoke(((state.value as UiState<*>).dataState as TariffOverviewState).selectedTariff)
                }
                return c50.f0_2.a
            }
            else -> {
                val initialValue = first as Number
                val animationState = second as r1.d0_2
                val targetValue = third as Number
                val spec = fourth as r1.c0_2
                // Restart the animation only when its bounds changed.
                if (initialValue != animationState.a || targetValue != animationState.b) {
                    // Reached only when a bound changed; the != checks use equals, so an Int 1
                    // against a stored Float 1.0 counts as changed. Both bounds are stored before
                    // animationState.e is rebuilt from them with spec and animationState.c, after
                    // which j.b is set to true, f is cleared and g is set.
                    animationState.a = initialValue
                    animationState.b = targetValue
                    animationState.e = r1.k1_2(spec, animationState.c, initialValue, targetValue, null)
                    animationState.j.b.setValue(true)
                    animationState.f = false
                    animationState.g = true
                }
                return c50.f0_2.a
            }
        }
    }
}
