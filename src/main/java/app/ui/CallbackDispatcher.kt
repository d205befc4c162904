/*
 * Holds one callback object that picks its behaviour from the integer kind fixed at construction.
 * Each call casts the bound target and the single argument to the types that kind expects, then
 * returns that branch's result, or Unit when the branch only has side effects. The branches cover
 * path building for drawing, drag-scroll accounting, feedback form validation, analytics logging,
 * dialog requests and activity-result handling. The only state is the two constructor fields, and
 * each call reads target again. A target or argument of the wrong type for a kind throws
 * ClassCastException at the cast.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.base.LoadState
import app.device.DeviceInfo
import app.dialog.DialogRequest
import app.feedback.FeedbackFormCheck
import app.feedback.send.FeedbackSendFragment
import app.image.DisplayUtils
import app.jobs.DismissTask
import app.labels.ButtonLabels
import app.actions.ButtonActions
import app.notification.SuccessNotification
import app.prompt.PromptDialogModel
import app.promptscreen.PromptScreenModel
import app.tasks.ConfirmTask
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel
import com.google.accompanist.permissions.MutablePermissionState
import com.google.android.gms.maps.StreetViewPanoramaView
import feedback.FeedbackRequest
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Single-argument callback whose behaviour is selected by [kind] and which works on the bound [target].
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val holder = target as c50.l_2
                a5.y_2.d(arg as a5.b0_2, holder.a as String)
                Unit
            }
            1 -> {
                val node = target as a3.f6_2
                val scope = arg as w3.d_2
                // The stroke width in pixels is scope.a() times the thickness read from node.t0;
                // for example 2.0 × 1.5 gives 3.0.
                val thickness = (node.t0.f() as q5.f_2).a
                val thicknessPx = scope.a() * thickness
                val shapePath = z3.k_2.a()
                val shape = node.s0
                // Uses node.s0 when it is set; otherwise it builds a shape through a3.da_2.a from
                // the value that s4.l_2.h looks up for this node. Either way the outline is
                // computed for size scope.a.d(), the layout direction and scope.
                val outline = (shape ?: a3.da_2.a(s4.l_2.h(node, a3.da_2.a) as a3.ba_2, c3.r_2.d))
                    .a(scope.a.d(), scope.a.layoutDirection, scope)
                // The outline subtype picks which z3.h_2 call adds it to shapePath; any other
                // subtype throws NoWhenBranchMatchedException.
                when (outline) {
                    is z3.g0_2 -> z3.h_2.b(shapePath, outline.f)
                    is z3.h0_2 -> z3.h_2.c(shapePath, outline.f)
                    is z3.f0_2 -> z3.h_2.a(shapePath, outline.f)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Strip of the scaled thickness along the bottom edge of the drawing area
                val stripPath = z3.k_2.a()
                // scope.a.d() packs two Float bit patterns into one Long: the high 32 bits give
                // the right edge and the low 32 bits give the bottom. With width 100, height 50
                // and thickness 3, the rectangle is (0, 47, 100, 50).
                z3.h_2.b(
                    stripPath,
                    y3.b_2(
                        0.0f,
                        Float.fromBits((scope.a.d() and 0xffffffffL).toInt()) - thicknessPx,
                        Float.fromBits((scope.a.d() shr 32).toInt()),
                        Float.fromBits((scope.a.d() and 0xffffffffL).toInt())
                    )
                )
                val resultPath = z3.k_2.a()
                // Combines the strip and the shape outline with mode 1, then passes the result to
                // scope.b wrapped in a3.g0_2 together with node.
                resultPath.h(stripPath, shapePath, 1)
                scope.b(a3.g0_2(2, resultPath, node))
            }
            2 -> {
                val progress = target as r1.b_2
                val scope = arg as z3.l0_2
                val fraction = (progress.f() as Number).toFloat()
                val d = a3.t7_2.d(scope, fraction)
                val e = a3.t7_2.e(scope, fraction)
                // A zero divisor falls back to 1.0 so the scale never becomes Infinity or NaN; for
                // example d = 4 and e = 2 give 2.0.
                scope.j(if (e == 0.0f) 1.0f else d / e)
                scope.p(a3.t7_2.c)
                Unit
            }
            3 -> {
                val dialog = target as Dialog
                // The dialog is shown first, and the a3.x7_2 wrapper built over it with tag 0
                // becomes the result.
                dialog.show()
                a3.x7_2(dialog, 0)
            }
            4 -> {
                val host = target as a3.q5_2
                val density = arg as q5.c_2
                val offset = host.b.g.h()
                // A non-NaN offset is rounded to the nearest Int. For a NaN offset the value is 0
                // when host.c() is true, otherwise the negated pixel value that density.l0 gives
                // for a3.l5_2.b.
                val x = if (!offset.isNaN()) offset.roundToInt() else if (host.c()) 0 else -density.l0(a3.l5_2.b)
                // Puts x in the high 32 bits and 0 in the low 32 bits, so the second coordinate is
                // always zero; x = 12 gives 12 shl 32.
                q5.j((x.toLong() shl 32) or (0L and 0xffffffffL))
            }
            5 -> {
                // Returns a Boolean: whether the argument's a field equals the bound value.
                val value = target as a3.nb_2
                (arg as a3.t5_2).a == value
            }
            6 -> {
                val density = target as q5.c_2
                density.a0(56)
            }
            7 -> {
                val styles = target as d5.o0_2
                var range = arg as d5.f_2
                val item = range.a as d5.c_2
                // Link annotations without own styles get the given ones
                if (item is d5.m_2) {
                    if (item.b == null) {
                        val url = item.a
                        val listener = item.c
                        // A d5.m_2 item returns at once with the styles attached. A d5.l_2 item is
                        // rebuilt and returned below. Items that already carry styles, and all
                        // other types, come back as the same range.
                        return d5.f_2.a(range, d5.m_2(url, styles, listener), 0, 14)
                    }
                }
                if (item is d5.l_2) {
                    if (item.b == null) {
                        val tag = item.a
                        val listener = item.c
                        range = d5.f_2.a(range, d5.l_2(tag, styles, listener), 0, 14)
                    }
                }
                range
            }
            8 -> (target as a60.k_2).b(arg as Int)
            // Wraps target in a3.x7_2 with tag 1; kinds 14, 26 and 27 do the same with tags 2, 5
            // and 7.
            9 -> a3.x7_2(target, 1)
            10 -> {
                val fragment = target as FeedbackSendFragment
                val view = arg as View
                val viewModel = fragment.feedbackSendViewModel
                val check = FeedbackFormCheck()
                // The check starts empty and valid; each check call below may append text or clear
                // isValid.
                check.text = ""
                check.isValid = true
                // The subject is validated only when the feedback type index is 0; the message is
                // always validated.
                if (viewModel.feedbackType.index == 0) {
                    check.check(viewModel.subjectInput, viewModel.subjectError, false)
                }
                check.check(viewModel.messageInput, viewModel.messageError, true)
                // Invalid input only fires onValidationFailed. Valid input whose collected text is
                // blank does nothing at all.
                if (!check.isValid) {
                    viewModel.onValidationFailed.invoke()
                } else if (check.text.isNotBlank()) {
                    viewModel.onSendStarted.invoke()
                    // The view is disabled before the send starts so another tap cannot launch a
                    // second request. The same view is handed to the coroutine block.
                    view.isEnabled = false
                    viewModel.setLoadState(LoadState.LOADING)
                    val deviceInfo: DeviceInfo = viewModel.deviceInfo
                    val request = FeedbackRequest(
                        deviceInfo.appVersion,
                        check.text,
                        viewModel.topic,
                        viewModel.userEmail,
                        deviceInfo.osVersion,
                        deviceInfo.deviceModel,
                        deviceInfo.manufacturer
                    )
                    // The send runs in the view model's scope through the a3.kb_2 block, which is
                    // built from the view model, the request and the view.
                    viewModel.scope.launch(
                        block = a3.kb_2(viewModel, request, view, null, 2) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
            11 -> {
                val viewModel = target as OrderFlowSummaryViewModel
                val checked = arg as Boolean
                // The single-element array always yields FIREBASE.
                val provider = arrayOf(AnalyticsProvider.FIREBASE)[0]
                // The same event name is logged twice, once directly on the provider's service and
                // once through Tracking.track, before the TERMS agreement is set to the checked
                // value.
                provider.service.logEvent(null, "orderFlow_displayAGB")
                Tracking.track("orderFlow_displayAGB", provider, null)
                viewModel.onAgreementChanged(checked, OrderFlowSummaryViewModel.Agreement.TERMS)
                Unit
            }
            12 -> {
                val state = target as b2.m_2
                state.A(arg as Int, state.e)
            }
            13 -> {
                val state = target as b2.x_2
                // The incoming delta is negated. If the list cannot move that way (state.d() for
                // negative values, state.c() for positive ones), nothing is consumed.
                var delta = -(arg as Float)
                if (delta < 0.0f && !state.d() || delta > 0.0f && !state.c()) {
                    delta = 0.0f
                } else {
                    // Passes the message to y1.a_2.c when more than half a pixel was still pending
                    // from an earlier drag.
                    if (!(abs(state.h) <= 0.5f)) {
                        y1.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    // Deltas build up in state.h. Only once the total exceeds 0.5 is a whole-step
                    // shift tried, using Math.round; a pending 2.7 gives 3 steps.
                    state.h += delta
                    if (abs(state.h) > 0.5f) {
                        val pending = state.h
                        val steps = Math.round(pending)
                        // A null result means the current layout cannot absorb the shift without a
                        // new measure.
                        var layoutInfo = (state.f.value as b2.p_2).a(steps, !state.b)
                        if (layoutInfo != null) {
                            val previous = state.c
                            if (previous != null) {
                                // When a secondary layout exists in state.c, it must shift too; if
                                // it cannot, the fast path is dropped for both.
                                val shifted = previous.a(steps, true)
                                if (shifted != null) {
                                    state.c = shifted
                                } else {
                                    layoutInfo = null
                                }
                            }
                        }
                        // On the fast path the shifted layout is applied directly. Otherwise a
                        // remeasure is requested through state.k. Either way state.i receives the
                        // amount consumed, pending minus what is left in state.h.
                        if (layoutInfo != null) {
                            state.g(layoutInfo, state.b, true)
                            state.v.value = Unit
                            state.i(pending - state.h, layoutInfo)
                        } else {
                            val remeasurement = state.k
                            remeasurement?.l()
                            state.i(pending - state.h, state.h())
                        }
                    }
                    // Any remainder over half a pixel is treated as not consumed and is cleared.
                    // For an argument of 2.0 with nothing consumed, delta ends at 0, and the final
                    // negation restores the caller's sign.
                    if (!(abs(state.h) <= 0.5f)) {
                        delta -= state.h
                        state.h = 0.0f
                    }
                }
                -delta
            }
            14 -> a3.x7_2(target, 2)
            15 -> {
                val screenModel = target as PromptScreenModel
                val onDismiss = arg as r50.a_2
                // When there is no current prompt the result is null, so no dialog request is
                // made.
                val prompt = screenModel.promptManager().currentPrompt()
                var request: DialogRequest? = null
                if (prompt != null) {
                    val config = screenModel.promptManager().config
                    // Both labels and both tasks come from the prompt manager's config; onDismiss
                    // is wrapped in a3.v_2 with tag 23.
                    request = DialogRequest(
                        PromptDialogModel(
                            prompt,
                            ButtonLabels(config.confirmLabel, config.dismissLabel),
                            ButtonActions(ConfirmTask(config, null, 4), DismissTask(config, null, 4))
                        ),
                        a3.v_2(23, onDismiss)
                    )
                }
                request
            }
            16 -> {
                val viewModel = target as FilterViewModel
                val result = arg as f.a_2
                // Only RESULT_OK emits the success notification and refreshes the filters; every
                // other result code is ignored.
                if (result.a == Activity.RESULT_OK) {
                    val notifications = viewModel.notifications
                    val title = viewModel.stringProvider.getString(R.string.operator_save_filter_notification_success_title)
                    notifications.events.tryEmit(SuccessNotification(title))
                    viewModel.refreshFilters(true)
                }
                Unit
            }
            // roundToInt rounds to the nearest Int with halves going up, so 2.5 gives 3 and -2.5
            // gives -2.
            17 -> {
                (target as d3.g1_2).i((arg as Float).roundToInt())
                Unit
            }
            18 -> (target as c2.w_2).d(arg as Int)
            19 -> {
                val state = target as c2.a0_2
                // Follows the same drag algorithm as kind 13 on c2.a0_2, using fields g, e, c and
                // j. It does not set a drag flag first.
                var delta = -(arg as Float)
                if (delta < 0.0f && !state.d() || delta > 0.0f && !state.c()) {
                    delta = 0.0f
                } else {
                    if (!(abs(state.g) <= 0.5f)) {
                        y1.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.g += delta
                    if (abs(state.g) > 0.5f) {
                        val pending = state.g
                        val steps = pending.roundToInt()
                        var layoutInfo = (state.e.value as c2.p_2).a(steps, !state.b)
                        if (layoutInfo != null) {
                            val previous = state.c
                            if (previous != null) {
                                val shifted = previous.a(steps, true)
                                if (shifted != null) {
                                    state.c = shifted
                                } else {
                                    layoutInfo = null
                                }
                            }
                        }
                        if (layoutInfo != null) {
                            state.f(layoutInfo, state.b, true)
                            state.r.value = Unit
                            state.h(pending - state.g, layoutInfo)
                        } else {
                            val remeasurement = state.j
                            remeasurement?.l()
                            state.h(pending - state.g, state.g())
                        }
                    }
                    if (!(abs(state.g) <= 0.5f)) {
                        delta -= state.g
                        state.g = 0.0f
                    }
                }
                -delta
            }
            20 -> {
                val launcher = target as c.m_2
                val url = arg as String
                // The intent comes from h0.v0_2(3); its data is set to the parsed URL before it is
                // handed to the launcher. Uri.parse does not validate the string.
                val intent = h0.v0_2(3).e().b as Intent
                intent.data = Uri.parse(url)
                launcher.a(intent)
                Unit
            }
            21 -> com.google.accompanist.permissions.a(target as MutablePermissionState, arg as Boolean)
            22 -> com.google.maps.android.compose.streetview.b(target as StreetViewPanoramaView, arg as Context)
            23 -> {
                // Returns whether the argument equals the bound value.
                val expected = target as com.urbanairship.inputvalidation.i_2
                val actual = arg as com.urbanairship.inputvalidation.i_2
                actual == expected
            }
            24 -> {
                val viewModel = target as SellaTorOverlayViewModel
                viewModel.updateState(b60.j(24))
                Unit
            }
            25 -> {
                val viewModel = target as ChargingStationDetailsViewModel
                val stationId: Number? = viewModel.stationId
                // The station is reloaded only when an id is known; toInt drops any fractional
                // part.
                if (stationId != null) {
                    viewModel.loadStation(stationId.toInt(), true)
                }
                Unit
            }
            26 -> a3.x7_2(target, 5)
            27 -> a3.x7_2(target, 7)
            28 -> {
                // A null registry accepts every argument and returns true; otherwise the
                // registry's a decides.
                val registry = target as p3.g_2?
                if (registry != null) registry.a(arg) else true
            }
            else -> {
                // Every kind outside 0 to 28, including negative values, falls through to this
                // branch, which converts the Int argument from dp to pixels using the view's
                // context.
                val view = target as View
                val context = view.context
                DisplayUtils.dpToPx(context, arg as Int)
            }
        }
    }
}
