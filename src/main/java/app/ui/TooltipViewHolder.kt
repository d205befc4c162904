/*
 * Wraps a set of captured values and a kind code into a one-argument function, so one class can
 * serve as many different callbacks. The fields are typed only as Any?, and each branch of invoke
 * casts them, and the argument, to the types that branch needs. A wrong pairing of kind and values
 * fails with a ClassCastException at call time. Most branches return Unit: kind 1 returns a
 * LauncherDisposeResult, and any kind outside 0–7 returns a Boolean. Several branches write into
 * Ref holders or session fields owned by the caller, so their effects outlive the call.
 */
package app.ui

import android.graphics.Paint
import android.os.Bundle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Single-argument function whose body is chosen by [kind]; the captured values
 * are held in [first] to [fifth].
 */
class TooltipViewHolder(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Stores resultState in second and registry in third, not in parameter order, and sets kind 1.
     * The kind-1 branch reads them from those slots.
     */
    constructor(
        holder: c.a_2,
        registry: f.i_2,
        key: String,
        contract: g.a_2,
        resultState: d3.z0_2,
    ) : this(holder, resultState, registry, key, contract, 1)

    override fun invoke(p1: Any?): Any? {
        // Each branch reads the five fields in its own order. The meaning of a slot depends on
        // kind, so a new caller must fill the slots exactly as the matching branch reads them.
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                val expanded = second as d3.z0_2
                val listState = third as b2.x_2
                val selectionHandler = fourth as x50.h_2
                val popupState = fifth as b3.j0_2
                val index = p1 as Int
                val baseSize = SizeConstants.baseSize
                // The flag is flipped first, before the coroutine is started. launch returns at
                // once, so this branch returns before the coroutine has run.
                expanded.value = !(expanded.value as Boolean)
                scope.launch(block = SelectItemCoroutine(listState, index, selectionHandler, popupState))
                return Unit
            }
            1 -> {
                val holder = first as c.a_2
                val registry = third as f.i_2
                val key = fourth as String
                val contract = fifth as g.a_2
                val resultState = second as d3.z0_2
                // The value returned by registry.d is kept on holder.a, and the returned
                // LauncherDisposeResult is built around that same holder.
                holder.a = registry.d(key, contract, af.b_2(resultState, 8))
                return LauncherDisposeResult(holder, 3)
            }
            2 -> {
                val viewModel = first as ka.f_2
                val firstArgument = second as String
                val secondArgument = third as String
                val thirdArgument = fourth as String
                val onChargingCableReleaseInfoPressed = fifth as Function0<Unit>
                val navBuilder = p1 as d8.z_2
                // secondArgument and thirdArgument are passed twice: once inside the dp.j value
                // and once to the c2.y_2 content along with the view model and the press callback.
                t50.a_2.S(
                    navBuilder,
                    dp.j(firstArgument, secondArgument, thirdArgument),
                    c2.y_2(viewModel, secondArgument, thirdArgument, onChargingCableReleaseInfoPressed, 3),
                    dp.a_2::class,
                )
                return Unit
            }
            3 -> {
                val label = first as String
                val onFirstClick = second as Function0<Unit>
                val onSecondClick = third as Function0<Unit>
                val onThirdClick = fourth as Function0<Unit>
                val onFourthClick = fifth as Function0<Unit>
                val listScope = p1 as b2.i_2
                // Adds four list items in a fixed order: first the item built from label, then one
                // for each of the remaining callbacks, numbered 2 to 4.
                val firstContent = a00.b_2(4, label, onFirstClick)
                b2.i_2.p(listScope, null, l3.d_2(-1780084199, firstContent, true), 3)
                val secondContent = b3.k1_2(2, onSecondClick)
                b2.i_2.p(listScope, null, l3.d_2(1564735810, secondContent, true), 3)
                val thirdContent = b3.k1_2(3, onThirdClick)
                b2.i_2.p(listScope, null, l3.d_2(810711521, thirdContent, true), 3)
                val fourthContent = b3.k1_2(4, onFourthClick)
                b2.i_2.p(listScope, null, l3.d_2(56687232, fourthContent, true), 3)
                return Unit
            }
            4 -> {
                val navigated = first as Ref.BooleanRef
                val entries = second as ArrayList<Any?>
                val lastIndex = third as Ref.IntRef
                val navigator = fourth as g8.f_2
                val args = fifth as Bundle
                val entry = p1 as d8.k_2
                // Set even when the entry is not found, so the caller can tell that this callback
                // ran at all.
                navigated.element = true
                val index = entries.indexOf(entry)
                val restored: List<*>
                // Takes the entries from the last consumed position up to and including this
                // entry. Then it moves lastIndex past the entry so the next call starts after it.
                // For example, lastIndex 0 and the entry at index 2 give entries 0–2, and
                // lastIndex becomes 3. An entry that is not in the list gives an empty list and
                // leaves lastIndex unchanged. The result is a subList view backed by entries.
                if (index != -1) {
                    val start = lastIndex.element
                    val end = index + 1
                    restored = entries.subList(start, end)
                    lastIndex.element = end
                } else {
                    restored = emptyList<Any?>()
                }
                navigator.a(entry.b, args, entry, restored)
                return Unit
            }
            5 -> {
                val groups = first as Map<*, *>
                val onHeaderClick = second as Function1<Any?, Any?>
                val onItemClick = third as Function1<Any?, Any?>
                val onItemLongClick = fourth as Function1<Any?, Any?>
                val onItemAction = fifth as Function1<Any?, Any?>
                val listScope = p1 as b2.i_2
                // For each group, emits a header item, then items.size rows, then a separator. The
                // separator is skipped after the last group. With three groups, separators follow
                // groups 0 and 1 only. The order of the groups is the iteration order of the map.
                groups.entries.forEachIndexed { index, entry ->
                    val key = entry.key as String
                    val items = entry.value as List<*>
                    val header = `as`.f_2(onHeaderClick, key, 7, items)
                    b2.i_2.p(listScope, null, l3.d_2(-1170386312, header, true), 3)
                    val size = items.size
                    val contentType = cw.c_2(items, 3)
                    val itemContent = cw.g_2(items, onItemClick, onItemLongClick, onItemAction, 1)
                    listScope.q(size, null, contentType, l3.d_2(802480018, itemContent, true))
                    if (groups.size - 1 != index) {
                        b2.i_2.p(listScope, null, hq.a_2.a, 3)
                    }
                }
                return Unit
            }
            6 -> {
                val cursorState = first as r2.i_2
                val offsetMapping = second as i5.q_2
                val value = third as i5.x_2
                val fieldState = fourth as i2.w0_2
                val brush = fifth as z3.q0_2
                val drawScope = p1 as s4.i0_2
                drawScope.b()
                val canvasScope = drawScope.a
                // An alpha of exactly zero skips all drawing, and the paint setup below is never
                // reached.
                val alpha = cursorState.c.h()
                // Draws the cursor as a vertical line at the transformed selection start.
                if (alpha != 0.0f) {
                    val selection = value.b
                    val rangeConstant = d5.p0_2.c
                    // The cursor offset comes from the high 32 bits of the selection value and is
                    // passed through offsetMapping before layout lookup. Without a layout result,
                    // an all-zero rectangle is used.
                    val transformedOffset = offsetMapping.C((selection shr 32).toInt())
                    val layoutResult = fieldState.d()
                    val cursorRect: y3.b_2
                    if (layoutResult != null) {
                        cursorRect = layoutResult.a.c(transformedOffset)
                    } else {
                        cursorRect = y3.b_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The stroke width is floored and never drops below 1, so a fractional width
                    // such as 0.6 still draws one full unit.
                    var strokeWidth = Math.floor(drawScope.a0(i2.f1_2.a).toDouble()).toFloat()
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    val left = cursorRect.a
                    var centerX = strokeWidth / 2
                    // The x position is the rectangle's left edge plus half the stroke. It is
                    // capped at the float in the high 32 bits of canvasScope.d() minus half the
                    // stroke, and then raised to at least half the stroke. This keeps the whole
                    // line inside the canvas.
                    var clampedX = left + centerX
                    val maxX = Float.fromBits((canvasScope.d() shr 32).toInt()) - centerX
                    if (clampedX > maxX) {
                        clampedX = maxX
                    }
                    if (!(clampedX < centerX)) {
                        centerX = clampedX
                    }
                    val lineX: Float
                    // Odd widths are centred on a half-unit and even widths on a whole unit, so
                    // the line edges fall on whole pixels. For example, width 3 and left 10.2 give
                    // 11.7, which becomes 11.5.
                    if (strokeWidth.toInt() % 2 == 1) {
                        lineX = Math.floor(centerX.toDouble()).toFloat() + 0.5f
                    } else {
                        lineX = Math.rint(centerX.toDouble()).toFloat()
                    }
                    val top = cursorRect.b
                    // Packs each point into one Long, with x in the high 32 bits and y in the low
                    // 32 bits. Both points share lineX, so the line is vertical from top to
                    // bottom.
                    val start = (lineX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom = cursorRect.d
                    val end = (lineX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasScope.a.c
                    var paint = canvasScope.d
                    // The paint is created once and cached on canvasScope.d, so later draws reuse
                    // it. Because of this, every property below is reset, and each one is written
                    // only when it differs from the required value.
                    if (paint == null) {
                        paint = z3.z_2.h()
                        paint.p(1)
                        canvasScope.d = paint
                    }
                    val frameworkPaint = paint.b as Paint
                    brush.a(alpha, canvasScope.d(), paint)
                    if ((paint.d as z3.t_2?) != null) {
                        paint.j(null)
                    }
                    if (paint.a != 3) {
                        paint.h(3)
                    }
                    if (frameworkPaint.strokeWidth != strokeWidth) {
                        paint.o(strokeWidth)
                    }
                    if (frameworkPaint.strokeMiter != 4.0f) {
                        frameworkPaint.strokeMiter = 4.0f
                    }
                    if (paint.e() != 0) {
                        paint.m(0)
                    }
                    if (paint.f() != 0) {
                        paint.n(0)
                    }
                    if (!frameworkPaint.isFilterBitmap) {
                        paint.k(1)
                    }
                    // Draws a line from start to end with the prepared paint.
                    canvas.a(start, end, paint)
                }
                return Unit
            }
            7 -> {
                val value = first as i5.x_2
                val node: r2.r_2 = second as r2.b_2
                val imeOptions = third as i5.k_2
                val options = fourth as TextFieldOptions
                val onValueChange = fifth as Function1<Any?, Any?>
                val session = p1 as r2.u_2
                val owner = node.a
                session.h = value
                session.i = imeOptions
                session.c = options
                session.d = onValueChange
                // The three owner-derived session fields are set to null when node.a is null. All
                // other fields are copied on every call.
                session.e = if (owner != null) owner.Z else null
                session.f = if (owner != null) owner.j0 else null
                session.g = if (owner != null) s4.l_2.h(owner, t4.h1_2.s) as t4.n2_2 else null
                return Unit
            }
            else -> {
                // Handles every kind other than 0 to 7.
                val eventSource = first as h40.f_2
                val latest = second as Ref.ObjectRef<Any?>
                val consumed = third as Ref.FloatRef
                val scrollLogic = fourth as v1.f3_2
                val changed = fifth as Ref.BooleanRef
                val delta = p1 as Float
                val next = h40.f_2.i(eventSource.f as Channel<*>)
                // When h40.f_2.i returns nothing from the channel, the shared refs are left
                // untouched and false is returned. Otherwise the item is merged into latest, the
                // consumed amount is recomputed, and changed records whether it differs from
                // delta, as judged by v1.x1_2.a.
                if (next != null) {
                    eventSource.j(next)
                    val merged = (latest.element as v1.y1_2).a(next)
                    latest.element = merged
                    consumed.element = scrollLogic.i(scrollLogic.e(merged.a))
                    changed.element = !v1.x1_2.a(consumed.element - delta)
                }
                return next != null
            }
        }
    }
}
