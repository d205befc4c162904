/*
 * Supplies the content for one list position, choosing one of four renderings by a mode integer
 * fixed at construction. invoke receives a scope, an index, a composer and change flags, derives
 * dirty bits, and either draws items[index] or calls R on the composer instead. Mode 0 draws
 * string chips whose selection lives in a shared Ref.IntRef that the click action also writes.
 * Modes 1 and 2 hand OptionItem and EntryItem values to OptionRow and EntryRow, and any other mode
 * draws a FilterItem row with text and a SelectionIndicator. Every branch reads items, selected
 * and extra through unchecked casts, so the constructor used must match the mode.
 */
package app.ui.composables

import app.ui.nd_2
import app.ui.q6_2
import app.ui.u1_2
import app.ui.v5_2
import app.ui.x9
import app.ui.z1_2
import app.dispatch2.b_2
import branding.Branding
import c3.t_2
import com.bravara.ev.R
import app.coroutines2.m_2
import app.coroutines2.n_2
import app.coroutines2.s_2
import dimens.DimensionUtils
import entries.EntryItem
import entryrow.EntryRow
import filteractions.FilterClickAction
import filters.FilterItem
import indicators.SelectionIndicator
import java.util.Locale
import kotlin.jvm.internal.Ref
import optionrow.OptionRow
import options.OptionItem
import predicate.util.o_2
import styles.StyleOverrides
import app.theme.AppTypography
import theme.ThemeLocals
import uiutils.ComposeUtils
import app.layout2.c2_2
import app.layout2.j2_2
import app.layout2.k_2

/**
 * Fields change meaning per mode: selected is a List of strings, a Function1, a String or a
 * Function0, and extra is the Ref.IntRef, a Function1, a Function1 or the current FilterItem, for
 * modes 0, 1, 2 and any other value respectively.
 */
class ComposableItemContent private constructor(
    val mode: Int,
    val items: List<*>,
    val onSelect: (Any?) -> Unit,
    val selected: Any?,
    val extra: Any?
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Mode 2 constructor: the String becomes selected and the callback becomes extra, both read
     * back in the EntryItem branch.
     */
    constructor(items: List<*>, selected: String, onSelect: (Any?) -> Unit, extra: (Any?) -> Unit) :
        this(2, items, onSelect, selected, extra)

    /**
     * Mode 0 constructor: the Ref.IntRef holds the selected chip's position and is shared with
     * each IndexSelectionAction built on later passes.
     */
    constructor(items: List<*>, selected: List<*>, extra: Ref.IntRef, onSelect: (Any?) -> Unit) :
        this(0, items, onSelect, selected, extra)

    /**
     * Modes 1 and the fallback branch cast selected to a function type, which matches this
     * constructor's Function parameter.
     */
    constructor(items: List<*>, onSelect: (Any?) -> Unit, selected: Function<*>, extra: Any?, mode: Int) :
        this(mode, items, onSelect, selected, extra)

    /**
     * In every branch p1 to p4 are cast to the scope, the index, the composer and the change
     * flags; a value of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (mode) {
            0 -> {
                val scope = p1 as b_2
                val index = (p2 as Number).toInt()
                val composer = p3 as n_2
                val changed = (p4 as Number).toInt()
                val selectedIndex = extra as Ref.IntRef
                @Suppress("UNCHECKED_CAST")
                val indices = selected as List<String>
                val composerImpl = composer as s_2
                // Recompute the dirty flags for the scope and index arguments
                var dirty = if ((changed and 6) == 0) (if (composerImpl.f(scope)) 4 else 2) or changed else changed
                // Bits 0x30 carry the index's state; when they are zero, 32 or 16 is added
                // depending on composerImpl.d(index). Example: changed 0 with both checks false
                // gives dirty 2 or 16 = 18.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.d(index)) 32 else 16
                }
                // The second argument is false only when dirty masked with 0x93 equals 146.
                // Example: changed 128 with both checks false gives dirty 146, masked 146, so it
                // is false; dirty 18 masks to 18, so it is true.
                if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                    // The item is read by position as a String, so index must lie inside items and
                    // that element must be a String.
                    val item = items[index] as String
                    composerImpl.Y(-313551634)
                    // The automation id is the item's position in indices as text, or "-1" when
                    // indices does not contain the item.
                    val dpToPx = DimensionUtils.dimenToDp(composerImpl, R.dimen.margin_medium_large)
                    val modifier = ComposeUtils.automationId(
                        z1.f_2.D(
                            j2_2.e(o_2.a, dpToPx),
                            DimensionUtils.dimenToDp(composerImpl, R.dimen.default_margin_tiny),
                            0.0f,
                            2
                        ),
                        indices.indexOf(item).toString(),
                        composerImpl
                    )
                    // Selection compares against the position in indices, not in items; an item
                    // missing from indices gets -1 and so counts as selected only while the Ref
                    // holds -1.
                    val it = selectedIndex.element == indices.indexOf(item)
                    val defaultColors = v5_2.a(composerImpl)
                    // The brand chip colour feeds the selected slot and the style override's
                    // container colour feeds the container slot; either stays null when its local
                    // or nested value is absent.
                    val branding = composerImpl.j(ThemeLocals.LocalBranding) as Branding?
                    var styleColor: Int? = null
                    val brandTheme = branding?.theme
                    val brandColor: Int? = if (brandTheme != null) brandTheme.chip.selectedColor else null
                    var selectedColor = ComposeUtils.toComposeColor(brandColor)
                    val overrides = composerImpl.j(ThemeLocals.LocalStyleOverrides) as StyleOverrides?
                    if (overrides != null) {
                        val chipStyle = overrides.chip()
                        if (chipStyle != null) {
                            styleColor = chipStyle.containerColor()
                        }
                    }
                    // An override container colour wins; without one, the default container colour
                    // is used.
                    var containerColor = ComposeUtils.toComposeColor(styleColor)
                    // 16 is the packed value of an unspecified color
                    if (containerColor == 16L) {
                        containerColor = defaultColors.a
                    }
                    if (selectedColor == 16L) {
                        selectedColor = defaultColors.i
                    }
                    // Only the first slot (container) and ninth slot (selected) can differ from
                    // the defaults; all other slots copy defaultColors in order.
                    val colors = x9(
                        containerColor,
                        defaultColors.b,
                        defaultColors.c,
                        defaultColors.d,
                        defaultColors.e,
                        defaultColors.f,
                        defaultColors.g,
                        defaultColors.h,
                        selectedColor,
                        defaultColors.j,
                        defaultColors.k,
                        defaultColors.l,
                        defaultColors.m
                    )
                    val unspecifiedColor = z3.s_2.i
                    if ((0xf8 and 4) != 0) {
                        z1_2.d(t_2.p, composerImpl)
                    }
                    val borderColor = z3.s_2.i
                    z3.s_2.b(z1_2.d(t_2.i, composerImpl), t_2.j)
                    val outlineWidth = t_2.q
                    val border = t1.n_2.a(borderColor, t_2.n)
                    // Passes the selection flag, a new IndexSelectionAction that writes the Ref
                    // and calls onSelect, content built from q6_2 over the same Ref, indices and
                    // item, plus the modifier, colors and border, with 384 as the final integer
                    // argument.
                    u1_2.b(
                        it,
                        IndexSelectionAction(selectedIndex, indices, item, onSelect),
                        l3.e_2.c(-1229137091, q6_2(selectedIndex, 2, indices, item), composerImpl),
                        modifier,
                        false,
                        null,
                        colors,
                        null,
                        border,
                        composerImpl,
                        384
                    )
                    composerImpl.p(false)
                } else {
                    // Taken when O returns false; none of the chip drawing above runs on this
                    // pass.
                    composerImpl.R()
                }
            }
            // OptionItem branch: the same dirty-bit test, then a row with margin_medium start
            // padding and the two callbacks held in selected and extra.
            1 -> {
                val scope = p1 as b_2
                val index = (p2 as Number).toInt()
                val composer = p3 as n_2
                val changed = (p4 as Number).toInt()
                val composerImpl = composer as s_2
                var dirty = if ((changed and 6) == 0) (if (composerImpl.f(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.d(index)) 32 else 16
                }
                if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as OptionItem
                    composerImpl.Y(-227647271)
                    // V receives the item itself, and two p(false) calls follow the render, where
                    // the other branches use one.
                    composerImpl.V(-1669911446, item)
                    val paddingStart = DimensionUtils.dimenToDp(composerImpl, R.dimen.margin_medium)
                    val modifier = z1.f_2.D(o_2.a, paddingStart, 0.0f, 2)
                    val firstCallback = selected as Function1<*, *>
                    val secondCallback = extra as Function1<*, *>
                    OptionRow.render(modifier, item, onSelect, false, firstCallback, secondCallback, composerImpl, 0, 8)
                    composerImpl.p(false)
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
            }
            // EntryItem branch: padding of margin_medium and margin_small via C, with the selected
            // String and the extra callback passed through unchanged.
            2 -> {
                val scope = p1 as b_2
                val index = (p2 as Number).toInt()
                val composer = p3 as n_2
                val changed = (p4 as Number).toInt()
                val composerImpl = composer as s_2
                var dirty = if ((changed and 6) == 0) (if (composerImpl.f(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.d(index)) 32 else 16
                }
                if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as EntryItem
                    composerImpl.Y(-1667745928)
                    val paddingEnd = DimensionUtils.dimenToDp(composerImpl, R.dimen.margin_medium)
                    val verticalPadding = DimensionUtils.dimenToDp(composerImpl, R.dimen.margin_small)
                    val modifier = z1.f_2.C(o_2.a, paddingEnd, verticalPadding)
                    val selectedValue = selected as String
                    val callback = extra as Function1<*, *>
                    EntryRow.render(modifier, item, selectedValue, onSelect, callback, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                // Any mode other than 0, 1 or 2 lands here, reading items as FilterItem, selected
                // as a Function0 and extra as the current FilterItem.
                val scope = p1 as b_2
                val index = (p2 as Number).toInt()
                val composer = p3 as n_2
                val changed = (p4 as Number).toInt()
                val onClicked = selected as Function0<*>
                val composerImpl = composer as s_2
                var dirty = if ((changed and 6) == 0) (if (composerImpl.f(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.d(index)) 32 else 16
                }
                if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as FilterItem
                    composerImpl.Y(319470595)
                    val base = o_2.a
                    val fillWidth = j2_2.d(base, 1.0f)
                    // Locale.ROOT keeps the lowercased tag independent of the device locale, so
                    // the same name always yields the same automation id.
                    val tag = item.name.lowercase(Locale.ROOT)
                    val tagged = ComposeUtils.automationId(fillWidth, tag, composerImpl)
                    val callback = onSelect
                    // Remembered click action, recreated when one of its inputs changes
                    val invalid = composerImpl.f(callback) or composerImpl.f(item) or composerImpl.f(onClicked)
                    // Because Boolean or does not short-circuit, f runs for all three inputs on
                    // every pass; j0 stores a new FilterClickAction when any check is true or the
                    // stored value is m_2.a.
                    var remembered = composerImpl.L()
                    if (invalid || remembered === m_2.a) {
                        remembered = FilterClickAction(callback, item, onClicked)
                        composerImpl.j0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    var textColor: Int? = null
                    // The click modifier wraps the tagged full-width modifier and receives the
                    // remembered action as its onClick argument.
                    val clickable = t1.n_2.n(tagged, false, null, onClick, 15)
                    val measurePolicy = c2_2.a(k_2.g, s3.c_2.p, composerImpl, 54)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = s3.a_2.c(composerImpl, clickable)
                    val factory = s4.g_2.b
                    // Between c0 and the matching p(true) below, S decides whether k receives the
                    // factory or m0 runs, and the d3.t_2 calls then pass measurePolicy, localMap,
                    // keyHash and the materialized modifier along with s4.g_2 values.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    d3.t_2.z(composerImpl, measurePolicy, s4.g_2.f)
                    d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                    d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                    d3.t_2.v(composerImpl, s4.g_2.h)
                    d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                    val textModifier = z1.f_2.B(base, DimensionUtils.dimenToDp(composerImpl, R.dimen.margin_medium))
                    val name = item.name
                    // The typography local is cast to a non-null type, so a null value throws; the
                    // style overrides may be null, which leaves textColor null.
                    val textStyle = (composerImpl.j(ThemeLocals.LocalTypography) as AppTypography).body
                    val overrides = composerImpl.j(ThemeLocals.LocalStyleOverrides) as StyleOverrides?
                    if (overrides != null) {
                        val textOverride = overrides.text()
                        if (textOverride != null) {
                            textColor = textOverride.color()
                        }
                    }
                    nd_2.b(
                        name, textModifier, ComposeUtils.toComposeColor(textColor), 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, textStyle, composerImpl, 0, 0, 131064
                    )
                    // The indicator is marked selected when the item equals the FilterItem held in
                    // extra, as decided by FilterItem's equals.
                    SelectionIndicator.render(
                        z1.f_2.F(base, 0.0f, 0.0f, DimensionUtils.dimenToDp(composerImpl, R.dimen.margin_medium), 0.0f, 11),
                        item == (extra as FilterItem?),
                        composerImpl,
                        0,
                        0
                    )
                    // The two closing calls come in reverse order of the c0 and Y calls above.
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
            }
        }
    }
}
