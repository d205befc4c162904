/*
 * Draws one row of a dropdown filter list for the given index, with mode choosing what the row
 * shows. Mode 0 reads each element as a Car and draws a logo box, the brand text and a selection
 * mark; mode 1 reads plain strings; any other mode reads City objects and shows the city name. The
 * class is itself a four-argument function, so a caller passes it the scope, the index, the
 * composer and a flags word, and invoke looks up items[index] itself. Each branch rebuilds its
 * click action only when its inputs are reported as changed, and it shows the mark when the row's
 * text equals selected.
 */
package app.ui9

import address.City
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui9.ActionCallbackLambda
import app.dispatch5.StringBuilderUtils
import app.theme.AppTypography
import app.theme.LocalColors
import app.theme.LocalTypography
import app.session2.ThemeColors
import app.ui.screens2.AppUtils
import app.ui.shared.UiHelper
import app.ui.nd_2
import com.bravara.ev.R
import app.coroutines2.s_2
import app.coroutines2.t_2
import model.Car
import app.layout2.c2_2
import app.layout2.j2_2
import app.layout2.n1_2

/**
 * items is indexed directly by the row index, so its size bounds the valid indices. selected is
 * compared with ==, so a null selected never matches a brand or a string row. mode picks the
 * branch in invoke.
 */
class FilterItemContent(
    val items: List<*>,
    val selected: String?,
    val onSelected: (Any?) -> Unit,
    val onClick: () -> Unit,
    val mode: Int,
) : (b2.b_2, Int, d3.n_2, Int) -> Unit {

    /**
     * index must lie within items, or the lookup throws IndexOutOfBoundsException. changed is a
     * bit field that is read and extended below.
     */
    override fun invoke(
        scope: b2.b_2,
        index: Int,
        composer: d3.n_2,
        changed: Int
    ) {
        when (mode) {
            0 -> {
                var changedFlags = changed
                // When neither bit of 0x30 is set, one is filled in from d(index): 32 if it
                // returns true, and 16 otherwise.
                if ((changedFlags and 0x30) == 0) {
                    changedFlags = changedFlags or if ((composer as s_2).d(index)) 32 else 16
                }
                val composerImpl = composer as s_2
                // The second argument is false only when the bits under 0x91 equal exactly 144,
                // meaning bits 128 and 16 are set and bit 1 is clear. For example, changed = 0
                // with d(index) false gives 16, and 16 and 0x91 is 16, so the argument is true.
                // changed = 128 with d(index) false gives 144, so the argument is false. When O
                // returns false, only R is called.
                if (composerImpl.O(changedFlags and 1, (changedFlags and 0x91) != 144)) {
                    // This cast throws ClassCastException if mode 0 is used with a list whose
                    // element at this index is not a Car.
                    val car = items[index] as Car
                    val brand = car.brand
                    // A null brand draws nothing for this index. It still calls Y, with a constant
                    // different from the non-null branch's, and closes it with p(false), so both
                    // paths keep the Y and p pairing.
                    if (brand == null) {
                        composerImpl.Y(1819841064)
                        composerImpl.p(false)
                    } else {
                        // Brand row: logo box, brand name and selection mark
                        composerImpl.Y(1819841065)
                        val modifierCompanion = s3.o_2.a
                        val fillWidth = j2_2.d(modifierCompanion, 1.0f)
                        val brandKey = brand.lowercase()
                        // The tag uses the lowercased brand, so brand "Alpha" gives
                        // car_selector.dropdown_filter.brand.alpha. Two brands that differ only in
                        // case therefore get the same tag.
                        val tagged = StringBuilderUtils.testTag(
                            fillWidth,
                            "car_selector.dropdown_filter.brand." + brandKey,
                            composerImpl
                        )
                        val verticalPadding = AppUtils.dimen(composerImpl, R.dimen.margin_small)
                        // The chain is fill width, then test tag, then padding, with the click
                        // handler wrapped around it next, and each step wraps the previous result.
                        val padded = z1.f_2.C(
                            tagged,
                            AppUtils.dimen(composerImpl, R.dimen.margin_medium),
                            verticalPadding
                        )
                        val onSelected = this.onSelected
                        // Kotlin's or on Booleans does not short-circuit, so f runs for
                        // onSelected, brand and onClick on every call and in that order, even
                        // after one of them has returned true.
                        val lambdasChanged = composerImpl.f(onSelected) or composerImpl.f(brand)
                        val onClick = this.onClick
                        val invalid = lambdasChanged or composerImpl.f(onClick)
                        var clickAction = composerImpl.L()
                        // A new FilterClickAction is made only when a check returned true or L
                        // returned the sentinel d3.m_2.a. Otherwise the object from L is reused,
                        // so a row with an unchanged brand and unchanged callbacks keeps the same
                        // click action instance.
                        if (invalid || clickAction === d3.m_2.a) {
                            clickAction = FilterClickAction(onSelected, brand, onClick, 0)
                            composerImpl.j0(clickAction)
                        }
                        // The stored object must be a Function0, or this cast throws
                        // ClassCastException.
                        val clickable = t1.n_2.n(padded, false, null, clickAction as Function0<*>, 15)
                        val verticalAlignment = s3.c_2.p
                        val rowMeasurePolicy = c2_2.a(z1.k_2.a, verticalAlignment, composerImpl, 48)
                        val compositeKeyHash = composerImpl.T.hashCode()
                        val localMap = composerImpl.l()
                        val rowModifier = s3.a_2.c(composerImpl, clickable)
                        val nodeConstructor = s4.g_2.b
                        // The row node opens with c0. Then k with the node constructor is called
                        // when S is true, and m0 otherwise. Five t_2 calls follow, setting the
                        // measure policy, local map, key hash, key-hash update and modifier in
                        // that order. The matching p(true) comes after the selection mark.
                        composerImpl.c0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor)
                        } else {
                            composerImpl.m0()
                        }
                        val setMeasurePolicy = s4.g_2.f
                        t_2.z(composerImpl, rowMeasurePolicy, setMeasurePolicy)
                        val setLocalMap = s4.g_2.e
                        t_2.z(composerImpl, localMap, setLocalMap)
                        val setKeyHash = s4.g_2.g
                        t_2.p(composerImpl, compositeKeyHash, setKeyHash)
                        val setKeyHashUpdate = s4.g_2.h
                        t_2.v(composerImpl, setKeyHashUpdate)
                        val setModifier = s4.g_2.d
                        t_2.z(composerImpl, rowModifier, setModifier)

                        val logoSize = j2_2.n(modifierCompanion, 56.0f, 48.0f)
                        val logoShape = h2.e_2.b(AppUtils.dimen(composerImpl, R.dimen.default_margin_medium))
                        val colorsLocal = LocalColors
                        // LocalColors may give null, and then backgroundColor is null as well and
                        // is passed to StringBuilderUtils.color as is.
                        val colors = composerImpl.j(colorsLocal) as ThemeColors?
                        val backgroundColor = colors?.surface?.container
                        val logoBackground = t1.n_2.g(logoSize, StringBuilderUtils.color(backgroundColor), logoShape)
                        val boxMeasurePolicy = z1.q_2.d(s3.c_2.e, false)
                        val boxKeyHash = composerImpl.T.hashCode()
                        val boxLocalMap = composerImpl.l()
                        val boxModifier = s3.a_2.c(composerImpl, logoBackground)
                        // The logo box repeats the row's node sequence, nested inside the row.
                        // Here h0.y_2.B takes both key-hash setters in one call, in place of the
                        // separate t_2.p and t_2.v steps.
                        composerImpl.c0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor)
                        } else {
                            composerImpl.m0()
                        }
                        t_2.z(composerImpl, boxMeasurePolicy, setMeasurePolicy)
                        t_2.z(composerImpl, boxLocalMap, setLocalMap)
                        h0.y_2.B(boxKeyHash, composerImpl, setKeyHash, composerImpl, setKeyHashUpdate)
                        t_2.z(composerImpl, boxModifier, setModifier)
                        val logoModifier = j2_2.n(
                            modifierCompanion,
                            AppUtils.dimen(composerImpl, R.dimen.car_selector_filter_image_logo_width),
                            AppUtils.dimen(composerImpl, R.dimen.car_selector_filter_image_logo_height)
                        )
                        // The request is built from the Context read here, with car.logoUrl as its
                        // data and ic24_union passed to both c and b. The built request goes
                        // through la.r_2.h before t1.n_2.c draws it with the description Car
                        // image.
                        val request = ua.h_2(composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context)
                        request.c = car.logoUrl
                        request.c(R.drawable.ic24_union)
                        request.b(R.drawable.ic24_union)
                        t1.n_2.c(
                            la.r_2.h(request.a(), composerImpl),
                            "Car image", logoModifier, null, q4.h_2.b, 0.0f, null,
                            composerImpl, 24624, 104
                        )
                        // Closes the logo box node. Moving this after the text would put the brand
                        // text inside the box rather than in the row.
                        composerImpl.p(true)

                        if (!(1.0f > 0.0)) {
                            a2.a_2.a("invalid weight; must be greater than zero")
                        }
                        val textModifier = z1.f_2.F(
                            n1_2(1.0f, true),
                            AppUtils.dimen(composerImpl, R.dimen.default_margin_medium),
                            0.0f, 0.0f, 0.0f, 14
                        )
                        // The body style and the primary text colour are read afresh. A null
                        // colour set gives a null colour, which is passed on unchanged.
                        val textStyle = (composerImpl.j(LocalTypography) as AppTypography).body
                        val textColors = composerImpl.j(colorsLocal) as ThemeColors?
                        val textColor = textColors?.text?.primary
                        nd_2.b(
                            brand, textModifier, StringBuilderUtils.color(textColor),
                            0L, null, null, 0L, null, 0L,
                            0, false, 0, 0,
                            textStyle, composerImpl, 0, 0, 131064
                        )
                        // brand == selected is case-sensitive, even though the test tag uses the
                        // lowercased brand.
                        UiHelper.selectionMark(
                            z1.f_2.F(
                                modifierCompanion,
                                0.0f, 0.0f,
                                AppUtils.dimen(composerImpl, R.dimen.margin_medium),
                                0.0f, 11
                            ), brand == selected,
                            composerImpl, 0, 0
                        )
                        // p(true) closes the row node, then p(false) closes the Y group opened for
                        // the non-null brand, so every open in this branch is matched.
                        composerImpl.p(true)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }

            // Mode 1 reads items as plain strings. It uses the same flag handling and row node
            // sequence as mode 0, but has no logo box, no null check and no Y group.
            1 -> {
                var changedFlags = changed
                if ((changedFlags and 0x30) == 0) {
                    changedFlags = changedFlags or if ((composer as s_2).d(index)) 32 else 16
                }
                val composerImpl = composer as s_2
                if (composerImpl.O(changedFlags and 1, (changedFlags and 0x91) != 144)) {
                    // A null or non-String element makes this cast throw, since this mode has no
                    // null branch.
                    val item = items[index] as String
                    val modifierCompanion = s3.o_2.a
                    // Padding comes before the tag here, the reverse of mode 0, so the chain is
                    // fill width, padding, test tag, then the click handler.
                    val padded = z1.f_2.D(
                        j2_2.d(modifierCompanion, 1.0f),
                        0.0f,
                        AppUtils.dimen(composerImpl, R.dimen.margin_medium),
                        1
                    )
                    val itemKey = item.lowercase()
                    // For item "Electric" the tag is car_selector.dropdown_filter.electric, with
                    // no brand segment.
                    val tagged = StringBuilderUtils.testTag(
                        padded,
                        "car_selector.dropdown_filter." + itemKey,
                        composerImpl
                    )
                    val onSelected = this.onSelected
                    // The invalidation rule is the same as in mode 0, with the string item in
                    // place of the brand, and all three f calls run.
                    val lambdasChanged = composerImpl.f(onSelected) or composerImpl.f(item)
                    val onClick = this.onClick
                    val invalid = lambdasChanged or composerImpl.f(onClick)
                    var clickAction = composerImpl.L()
                    if (invalid || clickAction === d3.m_2.a) {
                        // The last argument is 1 here, where mode 0 passes 0, and the string item
                        // takes the brand's place.
                        clickAction = FilterClickAction(onSelected, item, onClick, 1)
                        composerImpl.j0(clickAction)
                    }
                    val clickable = t1.n_2.n(tagged, false, null, clickAction as Function0<*>, 15)
                    // The row uses z1.k_2.g with flag 54, where mode 0 used z1.k_2.a with 48.
                    val rowMeasurePolicy = c2_2.a(z1.k_2.g, s3.c_2.p, composerImpl, 54)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val rowModifier = s3.a_2.c(composerImpl, clickable)
                    val nodeConstructor = s4.g_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.m0()
                    }
                    t_2.z(composerImpl, rowMeasurePolicy, s4.g_2.f)
                    t_2.z(composerImpl, localMap, s4.g_2.e)
                    t_2.p(composerImpl, compositeKeyHash, s4.g_2.g)
                    t_2.v(composerImpl, s4.g_2.h)
                    t_2.z(composerImpl, rowModifier, s4.g_2.d)
                    val textModifier = z1.f_2.F(
                        modifierCompanion,
                        AppUtils.dimen(composerImpl, R.dimen.default_margin_large),
                        0.0f, 0.0f, 0.0f, 14
                    )
                    val textStyle = (composerImpl.j(LocalTypography) as AppTypography).body
                    val colors = composerImpl.j(LocalColors) as ThemeColors?
                    val textColor = colors?.text?.primary
                    nd_2.b(
                        item, textModifier, StringBuilderUtils.color(textColor),
                        0L, null, null, 0L, null, 0L,
                        0, false, 0, 0,
                        textStyle, composerImpl, 0, 0, 131064
                    )
                    // The original string is compared, not its lowercased tag form.
                    UiHelper.selectionMark(
                        z1.f_2.F(
                            modifierCompanion,
                            0.0f, 0.0f,
                            AppUtils.dimen(composerImpl, R.dimen.margin_medium),
                            0.0f, 11
                        ), item == selected,
                        composerImpl, 0, 0
                    )
                    // Only one p(true) is needed here, for the row node, because mode 1 opens no Y
                    // group.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }

            else -> {
                // Any mode other than 0 or 1, including a negative one, lands here and reads items
                // as City.
                var changedFlags = changed
                if ((changedFlags and 0x30) == 0) {
                    changedFlags = changedFlags or if ((composer as s_2).d(index)) 32 else 16
                }
                val composerImpl = composer as s_2
                if (composerImpl.O(changedFlags and 1, (changedFlags and 0x91) != 144)) {
                    val item = items[index] as City
                    val modifierCompanion = s3.o_2.a
                    val fillWidth = j2_2.d(modifierCompanion, 1.0f)
                    val cityKey = item.city.lowercase()
                    // The tag is the lowercased city name with no prefix, so "Springfield" gives
                    // springfield, and two cities that differ only in case share a tag.
                    val tagged = StringBuilderUtils.testTag(fillWidth, cityKey, composerImpl)
                    val onSelected = this.onSelected
                    // The City object is checked with h rather than f, while the callbacks still
                    // use f. All three calls run because or does not short-circuit.
                    val lambdasChanged = composerImpl.f(onSelected) or composerImpl.h(item)
                    val onClick = this.onClick
                    val invalid = lambdasChanged or composerImpl.f(onClick)
                    var clickAction = composerImpl.L()
                    if (invalid || clickAction === d3.m_2.a) {
                        // ActionCallbackLambda receives onSelected, the constant 11, the City
                        // object and onClick in that order, so it captures the whole object, not
                        // just its name.
                        clickAction = ActionCallbackLambda(onSelected, 11, item, onClick)
                        composerImpl.j0(clickAction)
                    }
                    val clickable = t1.n_2.n(tagged, false, null, clickAction as Function0<*>, 15)
                    val rowMeasurePolicy = c2_2.a(z1.k_2.g, s3.c_2.p, composerImpl, 54)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val rowModifier = s3.a_2.c(composerImpl, clickable)
                    val nodeConstructor = s4.g_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.m0()
                    }
                    t_2.z(composerImpl, rowMeasurePolicy, s4.g_2.f)
                    t_2.z(composerImpl, localMap, s4.g_2.e)
                    t_2.p(composerImpl, compositeKeyHash, s4.g_2.g)
                    t_2.v(composerImpl, s4.g_2.h)
                    t_2.z(composerImpl, rowModifier, s4.g_2.d)
                    // Here the only padding is margin_medium applied to the text through B. The
                    // row modifier has no padding of its own, unlike in modes 0 and 1.
                    val textModifier = z1.f_2.B(
                        modifierCompanion,
                        AppUtils.dimen(composerImpl, R.dimen.margin_medium)
                    )
                    val name = item.city
                    val textStyle = (composerImpl.j(LocalTypography) as AppTypography).body
                    val colors = composerImpl.j(LocalColors) as ThemeColors?
                    val textColor = colors?.text?.primary
                    nd_2.b(
                        name, textModifier, StringBuilderUtils.color(textColor),
                        0L, null, null, 0L, null, 0L,
                        0, false, 0, 0,
                        textStyle, composerImpl, 0, 0, 131064
                    )
                    // The mark compares item.city with selected, so two City objects with the same
                    // name both show it when that name is selected.
                    UiHelper.selectionMark(
                        z1.f_2.F(
                            modifierCompanion,
                            0.0f, 0.0f,
                            AppUtils.dimen(composerImpl, R.dimen.margin_medium),
                            0.0f, 11
                        ), item.city == selected,
                        composerImpl, 0, 0
                    )
                    // Closes the row node. As in mode 1, there is no Y group to close.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
        }
    }
}
