/*
 * Runs one of many unrelated suspending tasks chosen by an integer kind, with two untyped slots
 * cast inside each branch to the types that branch expects. A caller builds an instance through a
 * constructor, which either fixes the kind (14 for the optional classifier, 21 for the t8.p_2
 * block) or takes it explicitly, and then calls invoke with the receiver the branch needs, such as
 * a ProducerScope, FlowCollector or CoroutineScope. Branches cover a database delete, listener
 * registration tied to a channel, flow collection, a blinking cursor, popup position tracking,
 * voucher redemption and the voucher overview load. If the kind and the slot contents do not
 * match, the branch fails at its first cast, and any kind outside 0 through 28 runs the voucher
 * overview load.
 */
package app.charging6

import app.ui.a1_2
import app.ui.h4_2
import app.ui.k0_2
import android.view.View
import android.view.textclassifier.TextClassifier
import app.dispatch2.x_2
import com.bravara.ev.R
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.mobile_ui.auth.components.askforinfo.AskForUserDataViewModel
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.redeemvoucher.RedeemVoucherViewModel
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel
import app.voucher.Credit
import app.coroutines2.w0_2
import app.coroutines2.z0_2
import app.coroutines2.z1_2
import dateformat.DefaultDateFormatter
import errors.ErrorMapper
import failures.Failure
import app.finder.u0_2
import app.editing.d0_2
import app.editing.y_2
import images.DrawableImage
import images.RemoteImage
import items.VoucherItem
import listing.ItemListLoader
import occurrences.OccurrenceDaoImpl
import overviewstate.OverviewContent
import overviewstate.OverviewError
import overviewstate.SimpleOverviewState
import app.pricing4.PriceFormatter
import queries.ItemQuery
import app.coroutines3.n0_2
import app.coroutines3.v_2
import redeeming.RedeemVoucherParams
import app.ui.voucher.RedeemVoucherUiState
import app.coroutines5.d1_2
import app.coroutines5.e0_2
import app.ui13.d2_2
import app.ui13.o0_2
import app.ui13.q1_2
import app.ui13.r1_2
import app.ui13.v2
import app.ui13.x1_2
import app.ui13.y2_2
import t8.c0_2
import tracking.TrackingLog
import tracking.TrackingProvider
import u5.z_2
import app.support3.j1
import vouchermodels.VoucherOverview
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import `as`.m_2

/**
 * A set of suspending blocks sharing one class; [kind] selects which block runs,
 * [first] and [second] hold the values the block works on.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlock private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) {
    /**
     * Fixes kind 14, so invoke runs block only when classifier is not null.
     */
    constructor(classifier: TextClassifier?, block: suspend (TextClassifier) -> Any?) : this(14, classifier, block)

    /**
     * Leaves first null, so it suits only branches that read just second or the receiver, such as
     * 9 or 10.
     */
    constructor(second: Any?, kind: Int) : this(kind, null, second)

    constructor(first: Any?, second: Any?, kind: Int) : this(kind, first, second)

    /**
     * Fixes kind 21, which calls block with scope as its only argument.
     */
    constructor(block: suspend (t8.p_2) -> Any?, scope: t8.p_2) : this(21, block, scope)

    /**
     * Returns Unit for most kinds, but the branches that forward a call (6, 14, 17, 19, 20, 21,
     * 26) return whatever that call returns.
     */
    suspend operator fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            val holder = first as ka.f_2
            f40.e_2.f(holder.c as f40.e_2, second as f40.n_2)
            Unit
        }
        1 -> {
            val dao = first as OccurrenceDaoImpl
            val ids = (second as List<*>) as Collection<*>
            val builder = StringBuilder()
            // The ids are not written into the SQL text; only their count goes into the statement,
            // and the collection travels with the statement to pp.c_2.B against dao.db.
            builder.append("DELETE FROM occurrences WHERE (parentConstraintId IN (")
            ow.b_2.k(ids.size, builder)
            val sql = builder.append("))").toString()
            pp.c_2.B(dao.db, false, true, i2.v_2(27, sql, ids))
            Unit
        }
        2 -> {
            val manager = second as com.urbanairship.push.b_2
            val scope = receiver as ProducerScope<Any?>
            // Both listeners wrap the same producer scope, so events from either source land in
            // one channel.
            val listener = q30.b_2(scope)
            val otherListener = k40.e_2(scope, 1)
            manager.s.add(listener)
            manager.f(otherListener)
            // Unregisters both listeners when the channel closes.
            scope.awaitClose(nr.a_2(manager, 2, listener, otherListener))
            Unit
        }
        3 -> {
            val owner = first as a1_2
            // distinctUntilChanged keeps second from being called again when the flow repeats a
            // value.
            val flow = (d3.t_2.A(k0_2(owner, 1)) as Flow<Any?>).distinctUntilChanged()
            flow.collect(dq.k_2(second as Function1<Any?, Any?>, 2))
            Unit
        }
        4 -> {
            d3.t_2.o(coroutineContext).a(w0_2(s9.j(4), 0))
            // A null flow from j() ends this branch early, after the context call above has
            // already run.
            val flow = (first as r2.b_2).j() ?: return Unit
            flow.collect(a20.a_2(second as r2.m_2, 27))
        }
        5 -> {
            val cursor = second as r2.i_2
            (first as Job?)?.cancelAndJoin()
            // Blinks every 500 ms until cancelled; hidden again afterwards.
            try {
                cursor.c.i(1.0f)
                // When cursor.a is false the cursor stays visible without blinking until
                // cancellation, and then the finally block hides it.
                if (!cursor.a) {
                    awaitCancellation()
                }
                while (true) {
                    delay(500L)
                    cursor.c.i(0.0f)
                    delay(500L)
                    cursor.c.i(1.0f)
                }
            } finally {
                cursor.c.i(0.0f)
            }
        }
        6 -> d2_2.a(first as r2.o_2, second as h4_2)
        7 -> {
            val database = first as v_2
            val connectionManager: r8.r_2 = database.e
                ?: throw UninitializedPropertyAccessException("lateinit property connectionManager has not been initialized")
            (connectionManager.g as t8.b_2).G(false, u0_2(database, second as Array<String>, null, 26))
            Unit
        }
        8 -> {
            val onDone = second as () -> Unit
            try {
                n0_2.b(first as n0_2)
            } finally {
                // onDone runs even when n0_2.b throws or the coroutine is cancelled.
                onDone()
            }
            Unit
        }
        9 -> {
            (receiver as FlowCollector<Any?>).emit(sk.e_2())
            Unit
        }
        10 -> {
            val viewModel = second as AskForUserDataViewModel
            val scope = receiver as CoroutineScope
            (sk.a_2.E(viewModel.userData) as Flow<Any?>)
                .onEach(m_2(viewModel, scope, null, 16) as suspend (Any?) -> Unit)
                .collect()
            Unit
        }
        11 -> {
            val viewModel = second as RedeemVoucherViewModel
            val uiState = viewModel.uiState
            // Clears an earlier error, then shows the loading state.
            if (uiState.value.errorMessage != null) {
                uiState.update { RedeemVoucherUiState.copyWith(it, false, null, null, 7) }
            }
            uiState.update { RedeemVoucherUiState.copyWith(it, true, null, null, 14) }
            val code = viewModel.uiState.value.voucherCode
            // The code is read from the state after the loading update, so it is the value shown
            // when the request starts.
            val result = viewModel.redeemVoucher.execute(RedeemVoucherParams(code))
            if (result.isSuccess) {
                val params = mapOf("voucherCode" to code)
                val provider = TrackingProvider.ADJUST
                // The event is sent to the provider's service and also recorded in TrackingLog,
                // with the same name and the voucher code as its only parameter.
                provider.getService().trackEvent("5gjmdk", params)
                TrackingLog.record("5gjmdk", provider, params)
                viewModel.uiState.update { RedeemVoucherUiState.copyWith(it, false, null, null, 14) }
                viewModel.uiState.update { RedeemVoucherUiState.copyWith(it, false, null, null, 11) }
                viewModel.hinter.showSuccess(viewModel.resources.getString(R.string.add_voucher_hinter_success_text))
            } else {
                val error = result.exceptionOrNull() as Failure
                // A failure that maps to no auth error is shown as a no-connection hint; otherwise
                // the auth error's message, or an empty string when it has none, goes into the UI
                // state.
                if (ErrorMapper.toAuthError(error) == null) {
                    viewModel.hinter.showError(viewModel.resources.getString(R.string.error_network_no_connection_message))
                    viewModel.uiState.update { RedeemVoucherUiState.copyWith(it, false, null, null, 6) }
                } else {
                    viewModel.uiState.update {
                        val message = ErrorMapper.toAuthError(error)?.message ?: ""
                        RedeemVoucherUiState.copyWith(it, false, null, message, 6)
                    }
                }
            }
            Unit
        }
        12 -> {
            (first as hs.c_2).a(second as x1.g_2)
            Unit
        }
        13 -> {
            (first as hs.c_2).a(second as x1.h_2)
            Unit
        }
        14 -> {
            val classifier = first as TextClassifier?
            if (classifier != null) {
                (second as suspend (TextClassifier) -> Any?)(classifier)
            } else {
                null
            }
        }
        15 -> {
            val scope = receiver as r1_2
            val owner = second as o0_2
            // Never resumes, so this branch ends only through cancellation, where the a0_2 handler
            // receives the scope and owner.
            suspendCancellableCoroutine<Nothing> { continuation ->
                val registry: y_2 = owner.b
                val lifecycle: i5.r_2 = registry.a
                lifecycle.c()
                // The lifecycle's c() call comes before the new d0_2 is stored in registry.b, so
                // the stored value is built from a lifecycle that has already been through that
                // call.
                registry.b.set(d0_2(registry, lifecycle))
                continuation.invokeOnCancellation(a0_2(7, scope, owner))
            }
        }
        16 -> {
            val recomposer = first as z1_2
            val view = second as View
            try {
                (recomposer.u as Flow<Any?>).first(d3.x1_2(2, 0, null) as suspend (Any?) -> Boolean)
            } finally {
                // The tag is cleared only if the view still points to this recomposer, so a
                // context set later by another owner is kept.
                if (y2_2.b(view) == recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
            }
            Unit
        }
        // Collecting a StateFlow does not end normally, so this branch runs until cancelled.
        17 -> (first as StateFlow<Any?>).collect(v2(second as x1_2, 0))
        18 -> {
            pp.c_2.k(first as t5.p_2, b40.n_2(second as y3.b_2, 24))
            Unit
        }
        19 -> (first as suspend (c0_2) -> Any?)(second as c0_2)
        20 -> (first as suspend (Any?) -> Any?)((second as kotlin.jvm.internal.j0_2).a)
        21 -> (first as suspend (t8.p_2) -> Any?)(second as t8.p_2)
        22 -> {
            val loader = first as ItemListLoader
            val items = loader.items
            val result = loader.loadItems.execute(second as ItemQuery)
            if (result.isSuccess) {
                val list = result.getOrNull() as List<*>?
                if (list != null && !list.isEmpty()) {
                    items.value = list
                } else {
                    loader.scope.launch(block = e0_2(loader, null, 8) as suspend CoroutineScope.() -> Unit)
                    items.value = emptyList<Any?>()
                }
            } else {
                // A failed load leaves items unchanged and reports the Failure through the errors
                // channel.
                loader.errors.send(result.exceptionOrNull() as Failure)
            }
            Unit
        }
        23 -> {
            x_2.f(first as x_2, ((second as ms.a_2).a as tq.e_2).a)
            Unit
        }
        24 -> {
            (first as Flow<Any?>).collect(v2(second as z0_2, 1))
            Unit
        }
        25 -> {
            (first as j1).a(d1_2.UserInput, d3.x1_2(2, 8, null))
            ((second as z0_2).value as Function1<Float, Any?>).invoke(0.0f)
            Unit
        }
        26 -> {
            val owner = first as u30.o_2
            owner.a.D(b3.p_2(owner, second as u30.j, null, 21))
        }
        27 -> {
            val scope = receiver as CoroutineScope
            // Checks once per frame whether the popup moved on screen.
            while (scope.isActive) {
                // Throws if the context holds a q1_2.a element.
                if (coroutineContext[q1_2.a] != null) {
                    throw ClassCastException()
                }
                // The wait at the top of each pass paces the loop, including passes that skip with
                // continue.
                d3.t_2.o(coroutineContext).a(u5.b_2.c)
                val popup = second as z_2
                // popup.x0 holds the last known position and is overwritten in place, so the old
                // coordinates are copied out before getLocationOnScreen runs.
                val location = popup.x0
                if (!popup.isAttachedToWindow) {
                    continue
                }
                val oldX = location[0]
                val oldY = location[1]
                popup.t.getLocationOnScreen(location)
                // For example, a window that stays at (120, 400) across frames causes no call; a
                // move to (120, 410) calls popup.l() once.
                if (oldX == location[0] && oldY == location[1]) {
                    continue
                }
                popup.l()
            }
            Unit
        }
        28 -> {
            (receiver as FlowCollector<Any?>).emit((second as r20.e_2).b as Filter)
            Unit
        }
        else -> {
            // Stays EMPTY when both loads succeed but nothing survives the filters below.
            var newState: Any? = SimpleOverviewState.EMPTY
            val loading = SimpleOverviewState.LOADING
            val viewModel = second as VoucherOverviewViewModel
            val uiState = viewModel.uiState as MutableStateFlow<Any?>
            val isRefreshing = viewModel.isRefreshing
            // A refresh request that arrives while a load is already running returns without
            // starting a second load.
            if (isRefreshing.value as Boolean && viewModel.state.value == loading) {
                return Unit
            }
            uiState.value = loading
            if (isRefreshing.value as Boolean) {
                isRefreshing.value = false
            }
            // Both requests always run, one after the other, even when the first fails.
            val vouchersResult = viewModel.getVouchers.execute(Unit)
            val creditResult = viewModel.getCredit.execute(Unit)
            // The vouchers' failure wins over the credit's.
            var failed: Result<Any?>? = null
            // Failures are kept in list order, so a failed vouchers result overwrites a failed
            // credit result; when both succeed, failed stays null.
            for (result in listOf(creditResult, vouchersResult)) {
                if (result.isFailure) {
                    failed = result
                }
            }
            val failure = failed?.exceptionOrNull()
            if (failure == null) {
                val credit = creditResult.getOrThrow() as Credit?
                val overview = vouchersResult.getOrThrow() as VoucherOverview
                // The check uses the unfiltered lists, so vouchers that all have amount 0.0 pass
                // here but add no items, and the state then stays EMPTY.
                if (!overview.vouchers.isEmpty() || !overview.discounts.isEmpty() ||
                    credit?.amount != null && credit.amount != 0.0
                ) {
                    val factory = viewModel.itemFactory
                    val amount = credit?.amount
                    val dateFormatter = factory.dateFormatter
                    val resources = factory.resources
                    val priceFormatter = factory.priceFormatter
                    // Items appear in a fixed order: vouchers with a non-zero amount, then the
                    // general credit item, then discounts with a non-zero price.
                    val list = ArrayList<VoucherItem>()
                    list.addAll(overview.vouchers.filter { it.amount != 0.0 }.map { voucher ->
                        val value = priceFormatter.formatPrice(voucher.amount * 100.0)
                        val image = RemoteImage(voucher.image)
                        val template = resources.getString(R.string.vouchers_credit_voucher_item_valid_date)
                        val validity = String.format(template, (dateFormatter as DefaultDateFormatter).formatDate(voucher.validUntil))
                        VoucherItem(voucher.title, voucher.description, validity, image, value)
                    })
                    // Credit with a null or 0.0 amount adds no item.
                    if (amount != null && amount != 0.0) {
                        val title = resources.getString(R.string.vouchers_credit_general_credit_item_title)
                        val description = resources.getString(R.string.vouchers_credit_general_credit_item_description)
                        val value = priceFormatter.formatPrice(amount * 100.0)
                        val image = DrawableImage(resources.context.getDrawable(R.drawable.image_overview_general_item))
                        list.add(VoucherItem(title, description, null, image, value))
                    }
                    list.addAll(overview.discounts.filter { it.pricePerKwh != 0.0 }.map { discount ->
                        val value = PriceFormatter.formatNumber(discount.pricePerKwh * 100.0) + " ct/kWh"
                        val image = RemoteImage(discount.image)
                        val template = resources.getString(R.string.vouchers_credit_voucher_item_valid_date)
                        val validity = String.format(template, (dateFormatter as DefaultDateFormatter).formatDate(discount.validUntil))
                        VoucherItem(discount.title, discount.description, validity, image, value)
                    })
                    if (!list.isEmpty()) {
                        newState = OverviewContent(list)
                    }
                }
            } else {
                val error = failure as Failure
                // A failure maps to both an error type and an optional auth error, and both are
                // kept in the error state.
                newState = OverviewError(ErrorMapper.toErrorType(error), ErrorMapper.toAuthError(error))
            }
            uiState.value = newState
            // The refresh flag is cleared again after loading, which covers a refresh that started
            // while the requests were running.
            if (isRefreshing.value as Boolean) {
                isRefreshing.value = false
            }
            Unit
        }
    }
}
