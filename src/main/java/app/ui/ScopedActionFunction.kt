/*
 * Runs one of three one-argument bodies chosen by kind, reusing the six generic slots for
 * different captured values per kind. The seven-argument constructor always yields kind 1 and
 * places the provider future, executor, lifecycle owner, service, selector and state into the
 * slots in order. The eight-argument constructor passes the kind through and serves kind 0 and the
 * default. Kind 0 adds semantics actions and returns Unit, kind 1 returns a new preview view, and
 * the default writes a dragged value and reports a scaled range.
 */
package app.ui

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import java.io.Serializable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * One-argument callback shared by several call sites; [kind] selects the body:
 * 0 adds the sheet's accessibility actions, 1 creates the camera preview view,
 * any other value forwards a slider drag as a new value range.
 */
class ScopedActionFunction private constructor(
    val kind: Int,
    val flag: Boolean,
    val sheetArg: Any?,
    val stringA: Any?,
    val stringB: Any?,
    val stringC: Any?,
    val callbackArg: Any?,
    val scopeArg: Any?,
) : Function1<Any?, Any?> {

    constructor(
        providerFuture: ListenableFuture<*>?,
        executor: Executor?,
        lifecycleOwner: androidx.lifecycle.d0_2?,
        flag: Boolean,
        service: ExecutorService?,
        selector: b0.g0_2?,
        state: d3.z0_2?,
    ) : this(1, flag, providerFuture, executor, lifecycleOwner, service, selector, state)

    /**
     * stringC is typed Serializable because it carries a String for kind 0 and a Ref.FloatRef for
     * the default kind.
     */
    constructor(
        flag: Boolean,
        sheetArg: Any?,
        stringA: Any?,
        stringB: Any?,
        stringC: Serializable?,
        callbackArg: Any?,
        scopeArg: Any?,
        kind: Int,
    ) : this(kind, flag, sheetArg, stringA, stringB, stringC, callbackArg, scopeArg)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val sheetState = sheetArg as a3.ka_2
                val dismissLabel = stringA as String
                val expandLabel = stringB as String
                val collapseLabel = stringC as String
                val onDismiss = callbackArg as Function0<*>
                val coroutineScope = scopeArg as CoroutineScope
                val semantics = input as a5.b0_2
                // With the flag false, no action is added at all.
                if (flag) {
                    semantics.a(a5.m_2.v, a5.a_2(dismissLabel, a3.f7_2(1, onDismiss)))
                    val current = sheetState.c()
                    val partiallyExpanded = a3.la_2.PartiallyExpanded
                    // Expand is offered only from PartiallyExpanded; otherwise collapse is offered
                    // only when PartiallyExpanded is an anchor key, so a sheet lacking that anchor
                    // gets only the dismiss action.
                    if (current == partiallyExpanded) {
                        semantics.a(a5.m_2.t, a5.a_2(expandLabel, unnamed.g_2(sheetState, 1, coroutineScope, sheetState)))
                    } else if (sheetState.e.e().a.containsKey(partiallyExpanded)) {
                        semantics.a(a5.m_2.u, a5.a_2(collapseLabel, a3.s0_2(sheetState, coroutineScope, 4)))
                    }
                }
                return Unit
            }
            1 -> {
                val providerFuture = sheetArg as ListenableFuture<*>
                val executor = stringA as Executor
                val lifecycleOwner = stringB as androidx.lifecycle.d0_2
                val service = stringC as ExecutorService
                val selector = callbackArg as b0.g0_2
                val state = scopeArg as d3.z0_2
                val context = input as Context
                // The view is returned right away, while binding waits for the provider future's
                // listener.
                val previewView = w0.j(context)
                val builder = b0.i0_2(1)
                val config = h0.z1_2(h0.y1_2.j(builder.b))
                h0.j1.A(config)
                val preview = b0.l1_2(config)
                preview.q = b0.l1_2.x
                preview.G(previewView.surfaceProvider)
                // Binds the preview once the camera provider is available.
                providerFuture.addListener(kz.b_2(providerFuture, lifecycleOwner, preview, flag, service, selector, state), executor)
                return previewView
            }
            else -> {
                val startState = sheetArg as d3.f1_2
                val endState = stringA as d3.f1_2
                val onValueChangeState = stringB as d3.z0_2
                val minRef = stringC as Ref.FloatRef
                val maxRef = callbackArg as Ref.FloatRef
                val valueRange = scopeArg as ClosedFloatingPointRange<Float>
                (if (flag) startState else endState).i(((input as r1.b_2).f() as Number).toFloat())
                // The callback is read from its state on each call, so the latest value is used.
                val onValueChange = onValueChangeState.value as Function1<Any?, Any?>
                val start = startState.h()
                val end = endState.h()
                val minPx = minRef.element
                val maxPx = maxRef.element
                val rangeStart = valueRange.start
                val rangeEnd = valueRange.endInclusive
                // Maps the pixel positions back into the value range.
                val scaledStart = u2.z0_2.k(minPx, maxPx, start, rangeStart, rangeEnd)
                val scaledEnd = u2.z0_2.k(minPx, maxPx, end, rangeStart, rangeEnd)
                // Both ends are reported each time, including the unchanged one; if scaledStart
                // exceeds scaledEnd, the range is empty rather than swapped.
                onValueChange.invoke(scaledStart..scaledEnd)
                return Unit
            }
        }
    }
}
