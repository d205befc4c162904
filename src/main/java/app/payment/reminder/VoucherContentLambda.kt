/*
 * Draws one of three screen bodies from a single three-argument invoke, chosen by kind. Kind 0
 * lays out VoucherOverviewContent for a VoucherOverviewViewModel, kind 1 shows DetailsContent for
 * a DetailsModel, and any other kind builds a column with r4_2.b over a t4_2, followed by a row of
 * cancel and accept text buttons. subject, argument and onClose are fixed at construction; o1, o2
 * (cast to s_2) and o3 (an Int bit set) come with each call. Every branch first asks
 * composerImpl.O whether to emit and calls only R when it says no.
 */
package app.payment.reminder

import app.ui.nd_2
import app.ui.r4_2
import app.ui.t4_2
import app.ui.w2
import app.ui.x1_2
import app.ui.xc_2
import app.ui.z1_2
import app.ui.dialogs.DialogScreens
import app.ui.screens2.VoucherOverviewContent
import app.ui.screens2.dimenToDp
import app.util.AppUtils
import c3.c0_2
import c3.l_2
import callbacks.StateCallback
import colors.ColorMapping
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel
import components.DetailsContent
import app.coroutines2.s_2
import app.coroutines2.t_2
import app.coroutines2.z0_2
import app.coroutines2.z2_2
import app.navstate.q0_2
import details.DetailsModel
import handlers.ClickHandler
import predicate.util.o_2
import app.textselection.handles.a1_2
import app.textselection.handles.v0_2
import app.layout2.c2_2
import app.layout2.j2_2
import app.layout2.w1_2
import app.layout2.w_2

/**
 * subject and argument are untyped and cast per branch. If a kind is paired with the wrong
 * objects, construction still succeeds and the first cast inside invoke throws ClassCastException.
 */
class VoucherContentLambda(
    @JvmField val kind: Int,
    @JvmField val subject: Any?,
    @JvmField val argument: Any?,
    @JvmField val onClose: () -> Unit
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Suppresses the warnings for casting cached values to function types, whose parameter types
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?) {
        // Each cache below rebuilds its value when L returns this same object, just as it does
        // when an input reports a change.
        val empty = d3.m_2.a
        when (kind) {
            0 -> {
                // Kind 0: subject must be the view model, and argument a z2_2 whose value is an
                // Availability such as ErrorState.
                val model = subject as VoucherOverviewViewModel
                val uiState = argument as z2_2<*>
                val paddingValues = o1 as w1_2
                val composerImpl = o2 as s_2
                var changed = o3 as Int
                // When the bits for 2 and 4 are both clear, they are filled in from
                // f(paddingValues). For example, changed 0 becomes 4 when f returns true and 2
                // when it returns false.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composerImpl.f(paddingValues)) 4 else 2)
                }
                // O gets the low bit and whether the bits under 0x13 differ from 18. For changed
                // 18 (2 plus 16) that second argument is false; changed 20 (4 plus 16) masks to 16
                // and makes it true.
                if (composerImpl.O(changed and 1, (changed and 0x13) != 18)) {
                    // Only paddingValues.d() is applied, in F's second offset slot, with the other
                    // offsets at 0.0f, starting from o_2.a.
                    val modifier = z1.f_2.F(o_2.a, 0.0f, paddingValues.d(), 0.0f, 0.0f, 13)
                    val state = uiState.value as Availability
                    val refreshing = model.isRefreshing.value
                    val refreshModelChanged = composerImpl.h(model)
                    // The stored refreshScreen reference is reused unless h(model) is true or L
                    // returns empty. In that case a new bound reference is made and handed to j0.
                    var refresh = composerImpl.L()
                    if (refreshModelChanged || refresh === empty) {
                        val reference = model::refreshScreen
                        composerImpl.j0(reference)
                        refresh = reference
                    }
                    // onRedeemClick is cached the same way through its own h and L pair, so a
                    // changed model rebuilds both references.
                    val redeemModelChanged = composerImpl.h(model)
                    var redeem = composerImpl.L()
                    if (redeemModelChanged || redeem === empty) {
                        val reference = model::onRedeemClick
                        composerImpl.j0(reference)
                        redeem = reference
                    }
                    // The cached references are cast back to the function types
                    // VoucherOverviewContent takes, and onClose is passed on unchanged.
                    VoucherOverviewContent(
                        modifier,
                        state,
                        refreshing,
                        refresh as (Boolean) -> Unit,
                        redeem as () -> Unit,
                        onClose,
                        composerImpl,
                        0
                    )
                } else {
                    // When O returns false nothing is drawn here; R is the only call made.
                    composerImpl.R()
                }
            }
            // Kind 1: subject is a DetailsModel and argument a z0_2, and o1 is not read.
            1 -> {
                val details = subject as DetailsModel
                val visibility = argument as z0_2<*>
                val composerImpl = o2 as s_2
                val changed = o3 as Int
                // Only bits 1 and 0x10 of changed are tested. O's second argument is false only
                // when changed and 0x11 equals 16, as for changed 16 or 48, but not for 17.
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    // The non-short-circuit or calls f for both onClose and visibility on every
                    // pass, even when the first already reports a change.
                    val inputsChanged = composerImpl.f(onClose) or composerImpl.f(visibility)
                    var onClick = composerImpl.L()
                    if (inputsChanged || onClick === empty) {
                        // StateCallback gets onClose, the visibility state and kind 3. The new
                        // instance is passed to j0 and reused while neither input changes.
                        onClick = StateCallback(onClose, visibility, 3)
                        composerImpl.j0(onClick)
                    }
                    DetailsContent(details, onClick as () -> Unit, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                // Other kinds: subject is cast to t4_2 and argument to a one-argument function,
                // which is used only by the accept handler; o1 is not read.
                val datePickerState = subject as t4_2
                val onConfirm = argument as Function1<*, *>
                val composerImpl = o2 as s_2
                val changed = o3 as Int
                // This is the same check as in kind 1; the column, the row and both p(true) calls
                // run only when it passes.
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = o_2.a
                    // The column modifier applies d with 1.0f, then s with null and 3, then F,
                    // with only its last offset set to margin_large through dimenToDp.
                    val columnModifier = z1.f_2.F(
                        j2_2.s(j2_2.d(modifierCompanion, 1.0f), null, 3),
                        0.0f,
                        0.0f,
                        0.0f,
                        dimenToDp(composerImpl, R.dimen.margin_large),
                        7
                    )
                    // The policy, key hash, locals and materialized modifier are all computed
                    // before c0 and applied only after the node call below.
                    val columnPolicy = w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0)
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = s3.a_2.c(composerImpl, columnModifier)
                    val nodeConstructor = s4.g_2.b
                    // S chooses between k(nodeConstructor) and m0. Either way, the five setter
                    // calls that follow run in this fixed order.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.m0()
                    }
                    // Policy, locals and modifier go through t_2.z, the key hash through t_2.p,
                    // and one step through t_2.v, each with its own s4.g_2 value. The row below
                    // reuses these same setters.
                    val setMeasurePolicy = s4.g_2.f
                    t_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = s4.g_2.e
                    t_2.z(composerImpl, columnLocals, setLocals)
                    val setKeyHash = s4.g_2.g
                    t_2.p(composerImpl, columnKeyHash, setKeyHash)
                    val setKeyHashEffect = s4.g_2.h
                    t_2.v(composerImpl, setKeyHashEffect)
                    val setModifier = s4.g_2.d
                    t_2.z(composerImpl, columnMaterialized, setModifier)

                    // Each color is looked up again through AppUtils and converted by
                    // ColorMapping.toColor. Several read the same entry (text.primary three times,
                    // text.secondary, text.inverse and accent twice each) because each one fills a
                    // different slot of w2 below.
                    val primaryTextColor =
                        ColorMapping.toColor(AppUtils.getLocalColors(composerImpl)?.text?.primary)
                    val secondaryTextColor =
                        ColorMapping.toColor(AppUtils.getLocalColors(composerImpl)?.text?.secondary)
                    val inverseTextColor =
                        ColorMapping.toColor(AppUtils.getLocalColors(composerImpl)?.text?.inverse)
                    val inverseTextColor2 =
                        ColorMapping.toColor(AppUtils.getLocalColors(composerImpl)?.text?.inverse)
                    val accentColor =
                        ColorMapping.toColor(AppUtils.getLocalPalette(composerImpl)?.colors?.let { it.accent.color })
                    val accentColor2 =
                        ColorMapping.toColor(AppUtils.getLocalPalette(composerImpl)?.colors?.let { it.accent.color })
                    val iconColor =
                        ColorMapping.toColor(AppUtils.getLocalColors(composerImpl)?.icon?.primary)
                    val primaryTextColor2 =
                        ColorMapping.toColor(AppUtils.getLocalColors(composerImpl)?.text?.primary)
                    val secondaryTextColor2 =
                        ColorMapping.toColor(AppUtils.getLocalColors(composerImpl)?.text?.secondary)
                    val primaryTextColor3 =
                        ColorMapping.toColor(AppUtils.getLocalColors(composerImpl)?.text?.primary)
                    val surfaceColor =
                        ColorMapping.toColor(AppUtils.getLocalColors(composerImpl)?.background?.surface)
                    // unspecified (z3.s_2.j) is used for every w2 slot that has no theme color. It
                    // goes through the same 16L test, so those slots take the defaults unless it
                    // differs.
                    val unspecified = z3.s_2.j

                    // Default colors are built once and cached on the color scheme
                    val colorScheme = composerImpl.j(z1_2.a) as x1_2
                    // If e0 is already set, the whole build below is skipped, and the else branch
                    // only opens and closes its Y and p(false) pair.
                    var defaultColors = colorScheme.e0
                    if (defaultColors == null) {
                        // Each Y call in this block, including the nested ones for the text field
                        // colors, is closed by exactly one p(false) before its branch ends.
                        composerImpl.Y(642416503)
                        // Defaults 1 to 24 are read through z1_2.c with l_2 keys, except number 6,
                        // which comes from colorScheme.s, and number 24, which is keyed by
                        // c3.n_2.a. Numbers 8, 11, 13, 15, 17 and 19 reuse the key of the entry
                        // before them, passed through z3.s_2.b with 0.38f.
                        val defaultColor1 = z1_2.c(colorScheme, l_2.a)
                        val defaultColor2 = z1_2.c(colorScheme, l_2.p)
                        val defaultColor3 = z1_2.c(colorScheme, l_2.n)
                        val defaultColor4 = z1_2.c(colorScheme, l_2.u)
                        val defaultColor5 = z1_2.c(colorScheme, l_2.t)
                        val defaultColor6 = colorScheme.s
                        val defaultColor7 = z1_2.c(colorScheme, l_2.C)
                        val defaultColor8 = z3.s_2.b(z1_2.c(colorScheme, l_2.C), 0.38f)
                        val defaultColor9 = z1_2.c(colorScheme, l_2.k)
                        val defaultColor10 = z1_2.c(colorScheme, l_2.A)
                        val defaultColor11 = z3.s_2.b(z1_2.c(colorScheme, l_2.A), 0.38f)
                        val defaultColor12 = z1_2.c(colorScheme, l_2.z)
                        val defaultColor13 = z3.s_2.b(z1_2.c(colorScheme, l_2.z), 0.38f)
                        val defaultColor14 = z1_2.c(colorScheme, l_2.l)
                        val defaultColor15 = z3.s_2.b(z1_2.c(colorScheme, l_2.l), 0.38f)
                        val defaultColor16 = z1_2.c(colorScheme, l_2.h)
                        val defaultColor17 = z3.s_2.b(z1_2.c(colorScheme, l_2.h), 0.38f)
                        val defaultColor18 = z1_2.c(colorScheme, l_2.g)
                        val defaultColor19 = z3.s_2.b(z1_2.c(colorScheme, l_2.g), 0.38f)
                        val defaultColor20 = z1_2.c(colorScheme, l_2.k)
                        val defaultColor21 = z1_2.c(colorScheme, l_2.i)
                        // defaultColor23 is computed before defaultColor22, but w2 below receives
                        // 22 before 23.
                        val defaultColor23 = z1_2.c(colorScheme, l_2.s)
                        val defaultColor22 = z1_2.c(colorScheme, l_2.r)
                        val defaultColor24 = z1_2.c(colorScheme, c3.n_2.a)
                        // The text field colors come from colorScheme.k0 and are built in full
                        // only when k0 is null.
                        var textFieldColors: xc_2? = colorScheme.k0
                        if (textFieldColors == null) {
                            composerImpl.Y(390452338)
                            composerImpl.p(false)
                            textFieldColors = null
                        } else {
                            composerImpl.Y(390452339)
                            // When the selection colors from a1_2.a differ from the ones held in
                            // k, a copy made by xc_2.b replaces k0, so the stored value follows
                            // the current selection colors.
                            val selectionColors = composerImpl.j(a1_2.a) as t2.z0_2
                            if (textFieldColors.k != selectionColors) {
                                textFieldColors = xc_2.b(textFieldColors, selectionColors)
                                colorScheme.k0 = textFieldColors
                            }
                            composerImpl.p(false)
                        }
                        // The value is null here only when k0 was null, because the non-null
                        // branch always leaves a value; in that case a full xc_2 is built.
                        if (textFieldColors == null) {
                            composerImpl.Y(-1788321191)
                            val transparent = z3.s_2.i
                            // Four entries use the transparent z3.s_2.i, and the selection colors
                            // are read again from a1_2.a. Every z3.s_2.b call here uses 0.38f
                            // except one, which uses 0.12f.
                            textFieldColors = xc_2(
                                z1_2.c(colorScheme, c0_2.p),
                                z1_2.c(colorScheme, c0_2.v),
                                z3.s_2.b(z1_2.c(colorScheme, c0_2.c), 0.38f),
                                z1_2.c(colorScheme, c0_2.j),
                                transparent,
                                transparent,
                                transparent,
                                transparent,
                                z1_2.c(colorScheme, c0_2.a),
                                z1_2.c(colorScheme, c0_2.i),
                                composerImpl.j(a1_2.a) as t2.z0_2,
                                z1_2.c(colorScheme, c0_2.s),
                                z1_2.c(colorScheme, c0_2.B),
                                z3.s_2.b(z1_2.c(colorScheme, c0_2.f), 0.12f),
                                z1_2.c(colorScheme, c0_2.m),
                                z1_2.c(colorScheme, c0_2.r),
                                z1_2.c(colorScheme, c0_2.A),
                                z3.s_2.b(z1_2.c(colorScheme, c0_2.e), 0.38f),
                                z1_2.c(colorScheme, c0_2.l),
                                z1_2.c(colorScheme, c0_2.u),
                                z1_2.c(colorScheme, c0_2.D),
                                z3.s_2.b(z1_2.c(colorScheme, c0_2.h), 0.38f),
                                z1_2.c(colorScheme, c0_2.o),
                                z1_2.c(colorScheme, c0_2.q),
                                z1_2.c(colorScheme, c0_2.z),
                                z3.s_2.b(z1_2.c(colorScheme, c0_2.d), 0.38f),
                                z1_2.c(colorScheme, c0_2.k),
                                z1_2.c(colorScheme, c0_2.w),
                                z1_2.c(colorScheme, c0_2.w),
                                z3.s_2.b(z1_2.c(colorScheme, c0_2.c), 0.38f),
                                z1_2.c(colorScheme, c0_2.w),
                                z1_2.c(colorScheme, c0_2.t),
                                z1_2.c(colorScheme, c0_2.C),
                                z3.s_2.b(z1_2.c(colorScheme, c0_2.g), 0.38f),
                                z1_2.c(colorScheme, c0_2.n),
                                z1_2.c(colorScheme, c0_2.x),
                                z1_2.c(colorScheme, c0_2.x),
                                z3.s_2.b(z1_2.c(colorScheme, c0_2.x), 0.38f),
                                z1_2.c(colorScheme, c0_2.x),
                                z1_2.c(colorScheme, c0_2.y),
                                z1_2.c(colorScheme, c0_2.y),
                                z3.s_2.b(z1_2.c(colorScheme, c0_2.y), 0.38f),
                                z1_2.c(colorScheme, c0_2.y)
                            )
                            colorScheme.k0 = textFieldColors
                            composerImpl.p(false)
                        } else {
                            composerImpl.Y(-1788515437)
                            composerImpl.p(false)
                        }
                        // The 24 defaults and the non-null textFieldColors fill w2's 25 slots.
                        defaultColors = w2(
                            defaultColor1,
                            defaultColor2,
                            defaultColor3,
                            defaultColor4,
                            defaultColor5,
                            defaultColor6,
                            defaultColor7,
                            defaultColor8,
                            defaultColor9,
                            defaultColor10,
                            defaultColor11,
                            defaultColor12,
                            defaultColor13,
                            defaultColor14,
                            defaultColor15,
                            defaultColor16,
                            defaultColor17,
                            defaultColor18,
                            defaultColor19,
                            defaultColor20,
                            defaultColor21,
                            defaultColor22,
                            defaultColor23,
                            defaultColor24,
                            textFieldColors
                        )
                        // Later passes with this same colorScheme find e0 set and skip the
                        // rebuild.
                        colorScheme.e0 = defaultColors
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(642290457)
                        composerImpl.p(false)
                    }
                    // 16L is the unspecified color; unspecified entries fall back to the defaults
                    r4_2.b(
                        datePickerState,
                        null,
                        null,
                        w2(
                            if (surfaceColor != 16L) surfaceColor else defaultColors.a,
                            if (unspecified != 16L) unspecified else defaultColors.b,
                            if (unspecified != 16L) unspecified else defaultColors.c,
                            if (secondaryTextColor != 16L) secondaryTextColor else defaultColors.d,
                            if (primaryTextColor != 16L) primaryTextColor else defaultColors.e,
                            if (iconColor != 16L) iconColor else defaultColors.f,
                            if (primaryTextColor3 != 16L) primaryTextColor3 else defaultColors.g,
                            if (unspecified != 16L) unspecified else defaultColors.h,
                            if (unspecified != 16L) unspecified else defaultColors.i,
                            if (inverseTextColor2 != 16L) inverseTextColor2 else defaultColors.j,
                            if (unspecified != 16L) unspecified else defaultColors.k,
                            if (accentColor2 != 16L) accentColor2 else defaultColors.l,
                            if (unspecified != 16L) unspecified else defaultColors.m,
                            if (primaryTextColor2 != 16L) primaryTextColor2 else defaultColors.n,
                            if (secondaryTextColor2 != 16L) secondaryTextColor2 else defaultColors.o,
                            if (inverseTextColor != 16L) inverseTextColor else defaultColors.p,
                            if (unspecified != 16L) unspecified else defaultColors.q,
                            if (accentColor != 16L) accentColor else defaultColors.r,
                            if (unspecified != 16L) unspecified else defaultColors.s,
                            if (unspecified != 16L) unspecified else defaultColors.t,
                            if (unspecified != 16L) unspecified else defaultColors.u,
                            if (unspecified != 16L) unspecified else defaultColors.v,
                            if (unspecified != 16L) unspecified else defaultColors.w,
                            if (unspecified != 16L) unspecified else defaultColors.x,
                            defaultColors.y
                        ),
                        null,
                        null,
                        false,
                        null,
                        composerImpl,
                        1794048
                    )

                    // The row modifier sets full width through d with 1.0f, then applies B with
                    // default_margin_medium_large.
                    val rowModifier = z1.f_2.B(
                        j2_2.d(modifierCompanion, 1.0f),
                        dimenToDp(composerImpl, R.dimen.default_margin_medium_large)
                    )
                    // c2_2.a gets z1.k_2.h of margin_medium_large with s3.c_2.Y, plus s3.c_2.o.
                    // The row node is then set up with the same c0, S and setter sequence as the
                    // column.
                    val rowPolicy = c2_2.a(
                        z1.k_2.h(dimenToDp(composerImpl, R.dimen.margin_medium_large), s3.c_2.Y),
                        s3.c_2.o,
                        composerImpl,
                        0
                    )
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = s3.a_2.c(composerImpl, rowModifier)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.m0()
                    }
                    t_2.z(composerImpl, rowPolicy, setMeasurePolicy)
                    t_2.z(composerImpl, rowLocals, setLocals)
                    t_2.p(composerImpl, rowKeyHash, setKeyHash)
                    t_2.v(composerImpl, setKeyHashEffect)
                    t_2.z(composerImpl, rowMaterialized, setModifier)

                    // The cancel handler is a ClickHandler built from 18 and onClose. It is
                    // rebuilt only when f(onClose) is true or L returns empty.
                    val closeChanged = composerImpl.f(onClose)
                    var cancelClick = composerImpl.L()
                    if (closeChanged || cancelClick === empty) {
                        cancelClick = ClickHandler(18, onClose)
                        composerImpl.j0(cancelClick)
                    }
                    val cancelModifier = t1.n_2.n(modifierCompanion, false, null, cancelClick as () -> Unit, 15)
                    val cancelLabel = DialogScreens.stringResource(composerImpl, R.string.dialog_generic_action_cancel)
                    // The button text takes the theme buttonStyle, with only its color replaced by
                    // text.action through q0_2.a.
                    val cancelStyle: q0_2 = AppUtils.getLocalTheme(composerImpl).buttonStyle
                    val cancelColor = AppUtils.getLocalColors(composerImpl)?.text?.action
                    // The cancel and accept calls to nd_2.b differ only in their label and
                    // modifier.
                    nd_2.b(
                        cancelLabel, cancelModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        q0_2.a(
                            cancelStyle, ColorMapping.toColor(cancelColor), 0L, null, null, 0L, null, null, 0, 0L,
                            null, null, 0, 16777214
                        ),
                        composerImpl, 0, 0, 131068
                    )

                    // The accept handler is a v0_2 built from 12, onConfirm and datePickerState.
                    // Because or is eager, f runs for both inputs, and the handler is rebuilt when
                    // either one reports a change.
                    val confirmChanged = composerImpl.f(onConfirm) or composerImpl.f(datePickerState)
                    var confirmClick = composerImpl.L()
                    if (confirmChanged || confirmClick === empty) {
                        confirmClick = v0_2(12, onConfirm, datePickerState)
                        composerImpl.j0(confirmClick)
                    }
                    val confirmModifier = t1.n_2.n(modifierCompanion, false, null, confirmClick as () -> Unit, 15)
                    val confirmLabel = DialogScreens.stringResource(composerImpl, R.string.dialog_generic_action_accept)
                    val confirmStyle: q0_2 = AppUtils.getLocalTheme(composerImpl).buttonStyle
                    val confirmColor = AppUtils.getLocalColors(composerImpl)?.text?.action
                    nd_2.b(
                        confirmLabel, confirmModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        q0_2.a(
                            confirmStyle, ColorMapping.toColor(confirmColor), 0L, null, null, 0L, null, null, 0, 0L,
                            null, null, 0, 16777214
                        ),
                        composerImpl, 0, 0, 131068
                    )
                    // The two p(true) calls match the two c0 calls above in reverse order: first
                    // the row, then the column.
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    // On a skipped pass only R runs, so neither the column nor the buttons are set
                    // up.
                    composerImpl.R()
                }
            }
        }
    }
}
