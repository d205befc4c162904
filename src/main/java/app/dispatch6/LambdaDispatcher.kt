/*
 * Implements a two-argument function whose behaviour is chosen once by opcode, so a single class
 * can serve as many different callbacks. Most opcodes cast the arguments to a composer and an Int
 * and forward them to a composable. Others compute a scheduling delay, save a pair of values,
 * build attribute edits, or forward to coroutine helpers. Any opcode above 28 falls through to
 * GardaTraEmptyContent.Content.
 */
package app.dispatch6

import app.charging.cards.GardaTraCardKt
import app.charging.scan.ScannerComposablesKt
import app.gardatra.GardaTraEmptyContent
import app.cim.CimContentPreview
import app.cim.CimContentProvider
import app.debug.RuntimeExceptionCrash
import app.login.SmsCodeInputKt
import app.menu.MenuItem
import app.menu.MenuItemRow
import app.navigation.menu.ComposableSingletons
import app.sheet.SheetComposables
import app.ui.dispatch.SepaPlaceholderContent
import app.ui.helpers.ScreenComposables
import com.urbanairship.actions.SetAttributesAction
import java.util.Date
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector
import app.support3.f2_2

// Runs one of several two-argument lambdas, chosen by opcode.
class LambdaDispatcher(@JvmField val opcode: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped; only opcode selects the behaviour.
     */
    constructor(ignored: Int, opcode: Int) : this(opcode)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (opcode) {
        0 -> {
            p1 as p3.o_2
            val item = p2 as ClickableTarget
            com.bumptech.glide.d_2.F(item.offsetState.h(), item.orientationState.value == f2_2.Vertical)
        }
        // Returns a wait before running, based on gw's exclusions (b) and next dates (a), or
        // i20.l0_2.a when neither blocks.
        1 -> {
            val gw = p1 as i20.g0_2
            val timestamp = p2 as Date
            val zone = TimeZone.getDefault()
            // The earliest-ending exclusion that covers the date blocks execution until it ends.
            val excluded = gw.b?.mapNotNull { it.b(timestamp, zone) }
                ?.filter { it.a(timestamp) }
                ?.minByOrNull { it.b }
            // If the exclusion ends 300 ms after the timestamp, the wait is raised to 1 s; if it
            // ends 90 s after, the wait is 90 s.
            if (excluded != null) {
                val timeout = 1.toDuration(DurationUnit.SECONDS)
                i20.m0_2(maxOf(timeout, (excluded.b.time - timestamp.time).toDuration(DurationUnit.MILLISECONDS)))
            } else {
                // With no covering exclusion, the next date with the smallest a is used, and the
                // wait runs until its a time, again at least one second, unless that date already
                // covers the timestamp.
                val nextDate = gw.a?.mapNotNull { it.b(timestamp, zone) }?.minByOrNull { it.a }
                if (nextDate != null && !(nextDate.a(timestamp))) {
                    val timeout = 1.toDuration(DurationUnit.SECONDS)
                    i20.m0_2(maxOf(timeout, (nextDate.a.time - timestamp.time).toDuration(DurationUnit.MILLISECONDS)))
                }
                else {
                    i20.l0_2.a
                }
            }
        }
        2 -> {
            val scope = p1 as p3.o_2
            val value = p2 as i5.x_2
            // Both fields of the value are saved into one two-slot array: a as is, and b after
            // wrapping it in d5.p0_2.
            val saved = arrayOfNulls<Any>(2)
            saved[0] = d5.g0_2.a(value.a, d5.g0_2.a, scope)
            saved[1] = d5.g0_2.a(d5.p0_2(value.b), d5.g0_2.p, scope)
            com.bumptech.glide.d_2.r(saved)
        }
        3 -> MenuItem.Content(p1 as d3.n_2, p2 as Int)
        4 -> MenuItem.Preview(p1 as d3.n_2, p2 as Int)
        5 -> MenuItemRow.Content(p1 as d3.n_2, p2 as Int)
        6 -> MenuItemRow.Preview(p1 as d3.n_2, p2 as Int)
        7 -> {
            val composer = p1 as d3.n_2
            p2 as Int
            // The caller's Int is read and ignored; D(1) is passed in its place. Opcodes 27 and 28
            // do the same.
            RuntimeExceptionCrash.MenuPreview(composer, d3.t_2.D(1))
            Unit
        }
        8 -> {
            val editor = p1 as j10.i0_2
            val map = p2 as v30.e_2?
            SetAttributesAction.c
            // Entries under "set" become k0_2 edits wrapped by value type, where String, Number
            // and Date are accepted and anything else throws. Entries under "remove" become j0_2
            // edits placed after the set edits. A null map gives an empty list.
            if (map != null) {
                (map.a.toMap()["set"] as v30.m_2?)?.q()?.map {
                    val key = it.key
                    val value = it.value.a
                    j10.k0_2(
                        editor, key, when (value) {
                            is String -> j10.p0_2(value)
                            is Number -> j10.o0_2(value)
                            is Date -> j10.l0_2(value)
                            else -> throw IllegalArgumentException(
                                com.google.android.gms.internal.icing.a_2.i(value, "Unsupported value type: ")
                            )
                        }
                    )
                }.orEmpty().plus((map.a.toMap()["remove"] as v30.m_2?)?.p()?.a?.toList()?.map {
                    j10.j0_2(editor, it.s())
                }.orEmpty())
            }
            else {
                emptyList()
            }
        }
        9 -> ComposableSingletons.Content(p1 as d3.n_2, p2 as Int)
        10 -> ComposableSingletons.Preview(p1 as d3.n_2, p2 as Int)
        11 -> ComposableSingletons.Placeholder(p1 as d3.n_2, p2 as Int)
        12 -> SmsCodeInputKt.Content(p1 as d3.n_2, p2 as Int)
        13 -> SmsCodeInputKt.Preview(p1 as d3.n_2, p2 as Int)
        14 -> SmsCodeInputKt.Placeholder(p1 as d3.n_2, p2 as Int)
        15 -> CimContentProvider.Content(p1 as d3.n_2, p2 as Int)
        16 -> CimContentPreview.Content(p1 as d3.n_2, p2 as Int)
        17 -> ScannerComposablesKt.Content(p1 as d3.n_2, p2 as Int)
        // Opcodes 18 to 22 pass the arguments straight to the coroutine helpers, with no composer
        // involved.
        18 -> CoroutineContextKt.c(p1 as Boolean, p2 as CoroutineContext.Element)
        19 -> CoroutineContextKt.b(p1 as CoroutineContext, p2 as CoroutineContext.Element)
        20 -> ConcurrentWeakMap.a(p1, p2)
        21 -> ConcurrentWeakMap.b(p1, p2)
        22 -> SafeCollector.d(p1 as Int, p2 as CoroutineContext.Element)
        23 -> SepaPlaceholderContent.Content(p1 as d3.n_2, p2 as Int)
        24 -> SepaPlaceholderContent.Preview(p1 as d3.n_2, p2 as Int)
        25 -> GardaTraCardKt.Content(p1 as d3.n_2, p2 as Int)
        26 -> SheetComposables.Content(p1 as d3.n_2, p2 as Int)
        27 -> {
            val composer = p1 as d3.n_2
            p2 as Int
            ScreenComposables.Content(composer, d3.t_2.D(1))
            Unit
        }
        28 -> {
            val composer = p1 as d3.n_2
            p2 as Int
            ScreenComposables.Preview(composer, d3.t_2.D(1))
            Unit
        }
        else -> GardaTraEmptyContent.Content(p1 as d3.n_2, p2 as Int)
    }
}
