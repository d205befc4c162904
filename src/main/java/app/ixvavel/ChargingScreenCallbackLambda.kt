/*
 * Serves as a single-argument callback whose meaning depends on kind, with first, second and third
 * cast per kind. Kind 0 opens a charging point from a context, station and overview item. Kind 1
 * draws content, mirrored when flag is set. Kind 2 handles focus changes for an input and updates
 * a validation holder. Every other kind handles a worker's completion: it records the stop reason
 * and ends an async trace section. The secondary constructors produce only kinds 0 and 2. Kinds 1
 * and up need the primary constructor with arguments in the order each branch casts them.
 */
package app.ixvavel

import android.content.Context
import android.os.Build
import android.os.Trace
import androidx.compose.ui.focus.FocusState
import androidx.work.impl.WorkerStoppedException
import app.zennera.IxvaVelOverviewItem2
import app.chargingstations.model.ChargingStation
import app.evvevia.ChargingPointUi
import app.core2.TaggedDelegate
import app.order.ui.AppUtilsKt
import app.coroutines2.MutableValueHolder
import app.utils.MiscUtils
import app.validation.ValidationError
import app.validation.ValidationState

internal class ChargingScreenCallbackLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean,
) : (Any?) -> Unit {

    /**
     * Kind 0: first is the Context, second the ChargingStation, third the overview item.
     */
    constructor(
        context: Context,
        chargingStation: ChargingStation,
        item: IxvaVelOverviewItem2,
        flag: Boolean,
    ) : this(0, context, chargingStation, item, flag)

    /**
     * Kind 2: first holds the optional onFocused callback, second the focus holder, third the
     * validation holder.
     */
    constructor(
        flag: Boolean,
        onFocused: (() -> Unit)?,
        focusStateHolder: MutableValueHolder,
        validationState: MutableValueHolder,
    ) : this(2, onFocused, focusStateHolder, validationState, flag)

    public override fun invoke(p0: Any?) {
        when (kind) {
            0 ->
                {
                    ChargingPointUi.openChargingPoint(
                        first as Context,
                        second as ChargingStation,
                        third as IxvaVelOverviewItem2,
                        flag
                    )
                }

            1 ->
                {
                    // Kind 1 expects first as () -> Boolean, second as z3.f_2 and third as z3.l_2;
                    // p0 must be an s4.i0_2.
                    val shouldDraw = first as () -> Boolean
                    val content = second as z3.f_2
                    val style = third as z3.l_2
                    val action = p0 as s4.i0_2
                    action.b()
                    val action2 = action.a
                    // When shouldDraw returns false nothing is drawn, although action.b() has
                    // already run.
                    if (shouldDraw()) {
                        if (flag) {
                            // mirror horizontally around the pivot before drawing
                            val pivot = action2.o0()
                            val drawContext = action2.b
                            // The value read here is handed back in the finally block, so the
                            // scaling is undone even if drawing throws.
                            val previousSize = drawContext.e()
                            drawContext.c().i()
                            try {
                                (drawContext.b as TaggedDelegate).scale(-1.0F, 1.0F, pivot)
                                action2.g(content, style)
                            } finally {
                                MiscUtils.restoreTransform(drawContext, previousSize)
                            }
                        } else {
                            action2.g(content, style)
                        }
                    }
                }

            2 ->
                {
                    val onFocused = first as (() -> Unit)?
                    val mStateHolder = second as MutableValueHolder
                    val validationState = third as MutableValueHolder
                    val focusState = p0 as FocusState
                    // The focus holder is updated before any callback runs, so onFocused sees the
                    // new state.
                    mStateHolder.setValue(focusState)
                    // onFocused fires on every event that reports focus while flag is set, not
                    // only on the first gain of focus.
                    if (flag && onFocused != null && focusState.hasFocus) {
                        onFocused.invoke()
                    }
                    // This condition reduces to "the current value is not a ValidationError". An
                    // error therefore survives both gaining and losing focus, while any other
                    // value becomes FOCUSED or UNFOCUSED.
                    if ((validationState.getValue() !is ValidationError || !focusState.hasFocus) &&
                        (validationState.getValue() !is ValidationError || focusState.hasFocus)
                    ) {
                        validationState.setValue(
                            if (focusState.hasFocus) ValidationState.FOCUSED else ValidationState.UNFOCUSED
                        )
                    }
                }

            else ->  {
                // Reached for any kind other than 0, 1 or 2; p0 is the completion Throwable or
                // null.
                val worker = first as y9.u_2
                val traceName = second as String?
                val workSpec = third as z9.c0_2
                val error = p0 as Throwable?

                if (error is WorkerStoppedException) {
                    // The compare-and-set writes error.a only while worker.c still equals -256, so
                    // a later stop does not replace an earlier recorded value.
                    worker.c.compareAndSet(-256, error.a)
                }

                // The trace section is ended for both success and failure, but only when flag is
                // set and a name was given.
                if (flag && traceName != null) {
                    // The hash code of workSpec.a_3 is passed as the async-trace cookie on both
                    // paths.
                    val hashCode = workSpec.a_3.hashCode()
                    // API 29 and higher pass the truncated name and the cookie to j9.a_2.b; older
                    // versions take the reflective path below.
                    if (Build.VERSION.SDK_INT >= 29) {
                        j9.a_2.b(
                            hashCode,
                            AppUtilsKt.truncateTraceName(traceName)
                        )
                    } else {
                        val str = AppUtilsKt.truncateTraceName(traceName)
                        try {
                            // Trace.asyncTraceEnd is hidden, so it is looked up by reflection
                            if (AppUtilsKt.traceEndSectionMethod == null) {
                                // The parameter types are long, String and int, in the order
                                // asyncTraceEnd takes them.
                                val parameterTypes = arrayOfNulls<Class<*>?>(3)
                                parameterTypes[0] = java.lang.Long.TYPE
                                parameterTypes[1] = String::class.java
                                parameterTypes[2] = java.lang.Integer.TYPE
                                AppUtilsKt.traceEndSectionMethod = Trace::class.java.getMethod(
                                    "asyncTraceEnd",
                                    *parameterTypes
                                )
                            }
                            // The receiver is null because asyncTraceEnd is static; the arguments
                            // are the app trace tag, the name and the cookie.
                            AppUtilsKt.traceEndSectionMethod.invoke(
                                null,
                                AppUtilsKt.traceTagApp,
                                str,
                                hashCode
                            )
                        } catch (exception: Exception) {
                            // Any lookup or invocation failure is logged and swallowed, so tracing
                            // never makes this callback throw.
                            AppUtilsKt.logReflectionError("asyncTraceEnd", exception)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
