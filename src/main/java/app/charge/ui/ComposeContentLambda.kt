/*
 * Runs one of sixteen bodies (variants 0 to 14 plus a fallback for any other number) from one
 * three-argument invoke. The variant number is fixed at construction, and every body uses the
 * captured block. Variant 0 measures and places a child, variant 12 and the fallback build and
 * return a modifier, and the rest emit UI through the composer passed as the second argument and
 * return c50.f0_2.a. Bodies that use their first argument fold a change check for it into the
 * changed bits, then test those bits and either emit content or call R. Several bodies keep
 * wrapper callbacks in composer slots and rebuild a wrapper only when its inputs changed or the
 * slot holds d3.m_2.a.
 */
package app.charge.ui

import app.ui.nd_2
import app.ui.ua_2
import buttons.ButtonSize
import buttons.ButtonStyle
import buttons.ButtonStyles
import app.invoice.ui3.ButtonVariant
import callbacks.ClickCallback
import callbacks.PairedCallback
import callbacks.SwitchCallback
import colors.AppColors
import com.bravara.ev.R
import components.Components
import app.coroutines2.a3_2
import dialogs.Dialogs
import screens.Screens
import sheets.BottomSheets
import app.theme.AppTypography
import theme.ThemeLocals
import util.ComposeUtils
import app.layout2.j2_2

/**
 * Shared body for several composable lambdas; [variant] selects which one runs.
 */
class ComposeContentLambda(val variant: Int, val block: r50.a_2) : r50.e_2 {

    /**
     * Secondary constructor fixes variant at 9, the acknowledge-only bottom sheet; every other
     * body needs the primary constructor.
     */
    constructor(block: r50.a_2) : this(9, block)

    /**
     * Arguments are untyped and cast per branch, so a caller must pass the types the chosen
     * variant expects or the cast throws ClassCastException. The first argument is ignored by
     * variants 2, 3, 4, 9, 11, 12 and 13, and the third by variant 12 and the fallback.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // A variant outside 0 to 14 falls through to the else branch, which builds a clickable
        // modifier from the first argument.
        when (variant) {
            0 -> {
                // Variant 0 invokes block on every call. Block must return a q5.f_2, and that
                // object's field a feeds the minimum height given to the child.
                val measureScope = first as q4.t0_2
                val measurable = second as q4.q0_2
                val constraints = third as q5.a_2
                val minHeightDp = (block.invoke() as q5.f_2).a
                val constraintsValue = constraints.a
                // When q5.f_2.b returns false for the value against Float.NaN, the value goes
                // through measureScope.l0; otherwise 0 is used. That result and the incoming
                // constraints value are then combined by q5.b_2.f.
                val minHeight = q5.b_2.f(
                    if (!q5.f_2.b(minHeightDp, Float.NaN)) measureScope.l0(minHeightDp) else 0,
                    constraintsValue
                )
                // The child is measured once, with new constraints built from the incoming value
                // and minHeight in the fourth argument. The placeable's a and b fields become the
                // reported width and height.
                val placeable = measurable.C(q5.a_2.a(constraints.a, 0, 0, minHeight, 0, 11))
                val width = placeable.a
                val height = placeable.b
                // The ua_2 object built from the placeable and 2 is handed to measureScope.r as
                // the placement step, together with d50.u_2.a.
                val placement = ua_2(placeable, 2)
                return measureScope.r(width, height, d50.u_2.a, placement)
            }
            1 -> {
                // Variants 1, 5, 8 and 10 share this start: the first argument must be a z1.w1_2,
                // and it is applied to s3.o_2.a through z1.f_2.A before the content call.
                val paddingValues = first as z1.w1_2
                val composerImpl = second as d3.s_2
                var changed = third as Int
                // Only when bits 1 and 2 of changed are both clear is f called on paddingValues,
                // adding 4 if it returns true or 2 if false. Bits set by the caller are kept, so
                // starting from 0 the result is 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.f(paddingValues)) 4 else 2
                }
                // shouldRender is false only when bits 1 and 4 are set and bit 0 is clear. For
                // example, 18 gives false, while 2, 4 and 19 give true. Bit 2 lies outside mask
                // 0x13, so 22 also gives false.
                val shouldRender = (changed and 0x13) != 18
                // Bit 0 of changed goes to O together with shouldRender, and the content is
                // emitted only when O returns true.
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    com.bumptech.glide.d_2.n(z1.f_2.A(s3.o_2.a, paddingValues), block, composerImpl, 0)
                } else {
                    // When O returns false, R is called instead of the content, and the branch
                    // still returns c50.f0_2.a; every rendering variant below keeps this pairing.
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            2 -> {
                val composerImpl = second as d3.s_2
                val changed = third as Int
                // Variants 2, 3, 4, 9, 11 and 13 test only mask 0x11, bits 0 and 4. shouldRender
                // is false exactly when bit 4 is set and bit 0 is clear, so 16 gives false while 0
                // and 17 give true.
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    // Primary charge button with a resource label, a test tag string and the flash
                    // icon. Block sits directly in the action position, with no wrapper and no
                    // slot.
                    Components.ActionButton(
                        null, oy.b_2.y(composerImpl, R.string.charge_station_detail_charge_button_title),
                        ButtonStyle(ButtonVariant.PRIMARY, ButtonSize(), true, false, null, 56),
                        "charge_station_detail.charge_button.title", R.drawable.ic24_flash, 0L, block, composerImpl,
                        3072, 33
                    )
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            3 -> {
                val composerImpl = second as d3.s_2
                val changed = third as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    // Same call shape as variant 2, but with ButtonStyles.secondary(), the share
                    // label, the share icon and its own tag.
                    Components.ActionButton(
                        null, oy.b_2.y(composerImpl, R.string.charge_map_details_section_actions_share),
                        ButtonStyles.secondary(), "charge_station_detail.share_button", R.drawable.ic24_share, 0L,
                        block, composerImpl, 3072, 33
                    )
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            4 -> {
                val composerImpl = second as d3.s_2
                val changed = third as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    // endPadding comes from R.dimen.margin_medium through ow.c_2.r and fills the
                    // third of the four float arguments of z1.f_2.F. The label is the literal
                    // "Help", and the trailing integers differ from variants 2 and 3.
                    val endPadding = ow.c_2.r(composerImpl, R.dimen.margin_medium)
                    Components.ActionButton(
                        z1.f_2.F(s3.o_2.a, 0.0f, 0.0f, endPadding, 0.0f, 11), "Help", ButtonStyles.secondary(),
                        "charge_station_detail.help_button", R.drawable.ic24_phone, 0L, block, composerImpl, 3120, 32
                    )
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            5 -> {
                val paddingValues = first as z1.w1_2
                val composerImpl = second as d3.s_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.f(paddingValues)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    // Hands the padded modifier and block straight to Components.ScreenContent,
                    // with no wrapper.
                    Components.ScreenContent(z1.f_2.A(s3.o_2.a, paddingValues), block, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            6 -> {
                // Variants 6 and 14 receive a dismiss callback as the first argument and fold
                // h(onDismiss), not f, into bits 1 and 2 of changed.
                val onDismiss = first as r50.a_2
                val composerImpl = second as d3.s_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.h(onDismiss)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    // LocalColors may yield null. A null AppColors or a null surface leaves
                    // surfaceColor null, and that null is passed as is to ComposeUtils.colorOf.
                    val colors = composerImpl.j(ThemeLocals.LocalColors) as AppColors?
                    val surfaceColor: Int? = colors?.background()?.surface()
                    val sheetColor = ComposeUtils.colorOf(surfaceColor)
                    // The same z3.z_2.b shape and t1.n_2.g call build the sheet modifier here and
                    // in variant 9.
                    val shape: z3.k0_2 = z3.z_2.b
                    val sheetModifier = t1.n_2.g(s3.o_2.a, sheetColor, shape)
                    val title = oy.b_2.y(composerImpl, R.string.order_flow_cancellation_bottom_sheet_title)
                    val description = oy.b_2.y(composerImpl, R.string.order_flow_cancellation_bottom_sheet_description)
                    val cancelLabel =
                        oy.b_2.y(composerImpl, R.string.order_flow_cancellation_bottom_sheet_button_cancel_process)
                    val continueLabel =
                        oy.b_2.y(composerImpl, R.string.order_flow_cancellation_bottom_sheet_button_continue_process)
                    val continueStyle = ButtonStyles.secondary()
                    val illustration: Int = R.drawable.illustration_cancel_order_flow
                    // dismissChanged is true only when bits 1 to 3 of changed equal exactly 4. A
                    // folded 4 counts, while 2, or 6 (4 with bit 1), does not.
                    val dismissChanged = (changed and 0xe) == 4
                    // The slot value from L is kept unless dismissChanged holds or the value
                    // equals d3.m_2.a. In that case SwitchCallback(9, onDismiss) is built and
                    // passed to j0, so the wrapper is not rebuilt on every call.
                    var onCancel = composerImpl.L()
                    if (dismissChanged || onCancel == d3.m_2.a) {
                        onCancel = SwitchCallback(9, onDismiss)
                        composerImpl.j0(onCancel)
                    }
                    // Block is passed right after the cancel label and its tag, and the wrapper
                    // built from onDismiss right after the continue label and its tag.
                    // continueStyle is the only explicit button style given.
                    BottomSheets.InfoBottomSheet(
                        sheetModifier, illustration, 0, title, 0L, description, 0L, 1, cancelLabel,
                        "order_flow.cancellation_bottom_sheet.cancel", 0, block, continueLabel,
                        "order_flow.cancellation_bottom_sheet.continue", onCancel as r50.a_2, continueStyle,
                        R.dimen.margin_medium, composerImpl, 12582912, 24582, 2388
                    )
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            7 -> {
                // Variant 7 later casts this scope to z1.z_2 to call b with the action modifier
                // and alignment, so a scope of any other type throws there.
                val cardScope = first as z1.y_2
                val composerImpl = second as d3.s_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.f(cardScope)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    val title = oy.b_2.y(composerImpl, R.string.tariffs_partner_code_title)
                    val subtitleStyle = (composerImpl.j(ThemeLocals.LocalTypography) as AppTypography).subtitle
                    val colors = composerImpl.j(ThemeLocals.LocalColors) as AppColors?
                    val textColor: Int? = colors?.text()?.primary()
                    // titleStyle comes from d5.q0_2.a with the subtitle style and the primary text
                    // color; the remaining arguments are fixed values.
                    val titleStyle = d5.q0_2.a(
                        subtitleStyle, ComposeUtils.colorOf(textColor), 0L, null, null, 0L, null, null, 0, 0L, null,
                        null, 0, 16777214
                    )
                    val companion: s3.o_2 = s3.o_2.a
                    nd_2.b(
                        title, z1.f_2.B(j2_2.d(companion, 1.0f), ow.c_2.r(composerImpl, R.dimen.default_margin_small)),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 0, 0, 131068
                    )
                    // default_margin_small and default_margin_very_large fill the second and
                    // fourth slots of z1.f_2.F, and default_margin_large then goes into z1.f_2.D.
                    val actionModifier = z1.f_2.D(
                        z1.f_2.F(
                            j2_2.u(companion), 0.0f, ow.c_2.r(composerImpl, R.dimen.default_margin_small),
                            0.0f, ow.c_2.r(composerImpl, R.dimen.default_margin_very_large), 5
                        ),
                        ow.c_2.r(composerImpl, R.dimen.default_margin_large), 0.0f, 2
                    )
                    val alignment: s3.h_2 = s3.c_2.X
                    val alignedModifier = (cardScope as z1.z_2).b(actionModifier, alignment)
                    // This slot is filled only when it equals d3.m_2.a, since i5.w_2(19) takes
                    // only a constant. After that, the stored object is reused.
                    var semanticsBlock = composerImpl.L()
                    val empty: d3.g_2 = d3.m_2.a
                    if (semanticsBlock == empty) {
                        semanticsBlock = i5.w_2(19)
                        composerImpl.j0(semanticsBlock)
                    }
                    // t4.i0_2.t receives the result of a5.p_2.b together with the tag string, so
                    // tagging is the last step of this modifier chain.
                    val taggedModifier = t4.i0_2.t(
                        a5.p_2.b(alignedModifier, false, semanticsBlock as Function1<*, *>),
                        "tariffs.partner_code.action"
                    )
                    val actionTitle = oy.b_2.y(composerImpl, R.string.tariffs_partner_code_action_title)
                    val actionStyle = ButtonStyles.tertiary()
                    val callback = block
                    // f(callback) runs before L. SwitchCallback(11, callback) replaces the slot
                    // value when f returns true or the value equals d3.m_2.a.
                    val callbackChanged = composerImpl.f(callback)
                    var onClick = composerImpl.L()
                    if (callbackChanged || onClick == empty) {
                        onClick = SwitchCallback(11, callback)
                        composerImpl.j0(onClick)
                    }
                    Components.ActionButton(
                        taggedModifier, actionTitle, actionStyle, null, null, 0L, onClick as r50.a_2, composerImpl,
                        0, 56
                    )
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            8 -> {
                val paddingValues = first as z1.w1_2
                val composerImpl = second as d3.s_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.f(paddingValues)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    val paddedModifier = z1.f_2.A(s3.o_2.a, paddingValues)
                    val callback = block
                    val callbackChanged = composerImpl.f(callback)
                    var onAction = composerImpl.L()
                    if (callbackChanged || onAction == d3.m_2.a) {
                        // SwitchCallback(21, block) is rebuilt only when f(block) is true or the
                        // slot equals d3.m_2.a, and ComposeUtils.ActionScreen gets the wrapper,
                        // not block.
                        onAction = SwitchCallback(21, callback)
                        composerImpl.j0(onAction)
                    }
                    ComposeUtils.ActionScreen(paddedModifier, onAction as r50.a_2, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            9 -> {
                val composerImpl = second as d3.s_2
                val changed = third as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    // LocalColors is read three times: for the sheet background, the title and the
                    // description. Each read may be null on its own, yielding a null color for
                    // ComposeUtils.colorOf.
                    val colorsLocal: d3.c0_2 = ThemeLocals.LocalColors
                    val colors = composerImpl.j(colorsLocal) as AppColors?
                    val surfaceColor: Int? = colors?.background()?.surface()
                    val sheetColor = ComposeUtils.colorOf(surfaceColor)
                    val shape: z3.k0_2 = z3.z_2.b
                    val sheetModifier = t1.n_2.g(s3.o_2.a, sheetColor, shape)
                    val title = oy.b_2.y(composerImpl, R.string.tariffs_overview_bottom_sheet_active_termination_title)
                    val titleColors = composerImpl.j(colorsLocal) as AppColors?
                    val titleTextColor: Int? = titleColors?.text()?.primary()
                    val titleColor = ComposeUtils.colorOf(titleTextColor)
                    val description =
                        oy.b_2.y(composerImpl, R.string.tariffs_overview_bottom_sheet_active_termination_description)
                    val descriptionColors = composerImpl.j(colorsLocal) as AppColors?
                    val descriptionTextColor: Int? = descriptionColors?.text()?.primary()
                    val descriptionColor = ComposeUtils.colorOf(descriptionTextColor)
                    val acknowledgeLabel = oy.b_2.y(composerImpl, R.string.generic_bottom_sheet_button_acknowledge)
                    // Only one button is set up: block follows the acknowledge label and tag. The
                    // label, tag, action and style arguments that follow are all null.
                    BottomSheets.InfoBottomSheet(
                        sheetModifier, R.drawable.generic_error, 0, title, titleColor, description, descriptionColor,
                        1, acknowledgeLabel, "tariff_overview.active_termination.button.acknowledge", 0, block, null,
                        null, null, null, 0, composerImpl, 12582912, 6, 256260
                    )
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            10 -> {
                val paddingValues = first as z1.w1_2
                val composerImpl = second as d3.s_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.f(paddingValues)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    // Hands the padded modifier and block straight to Screens.ScreenWithAction,
                    // with no wrapper, unlike variant 8.
                    Screens.ScreenWithAction(z1.f_2.A(s3.o_2.a, paddingValues), block, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            11 -> {
                val composerImpl = second as d3.s_2
                val changed = third as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    val companion: s3.o_2 = s3.o_2.a
                    // Variant 11 builds two nodes step by step: a column holding the title, the
                    // description and a box, and inside it the box holding the confirm button.
                    val columnModifier = z1.f_2.D(
                        j2_2.d(companion, 1.0f), ow.c_2.r(composerImpl, R.dimen.margin_medium_large), 0.0f, 2
                    )
                    val columnPolicy: z1.x_2 = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0)
                    // The key hash, the map from l() and the materialized modifier are read before
                    // c0 and written after it. The box below repeats this read-then-write order.
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap: d3.p1_2 = composerImpl.l()
                    val materializedModifier = s3.a_2.c(composerImpl, columnModifier)
                    val nodeFactory: s4.f_2 = s4.g_2.b
                    composerImpl.c0()
                    // Exactly one of k(nodeFactory) or m0 runs per node, chosen by S.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    // Per node, the setters run in this order: measure policy, local map, key hash
                    // (set, then applied through s4.g_2.h), then the modifier.
                    val setMeasurePolicy: s4.e_2 = s4.g_2.f
                    d3.t_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocalMap: s4.e_2 = s4.g_2.e
                    d3.t_2.z(composerImpl, localMap, setLocalMap)
                    val setKeyHash: s4.e_2 = s4.g_2.g
                    d3.t_2.p(composerImpl, compositeKeyHash, setKeyHash)
                    val applyKeyHash: s4.d_2 = s4.g_2.h
                    d3.t_2.v(composerImpl, applyKeyHash)
                    val setModifier: s4.e_2 = s4.g_2.d
                    d3.t_2.z(composerImpl, materializedModifier, setModifier)
                    // a_2.q is called with R.dimen.margin_medium before the title, before the
                    // description and before the box.
                    com.google.android.gms.internal.icing.a_2.q(R.dimen.margin_medium, composerImpl, companion, composerImpl)
                    val titleModifier = j2_2.d(companion, 1.0f)
                    val title = oy.b_2.y(composerImpl, R.string.auth_required_bottomsheet_title)
                    val typographyLocal: a3_2 = ThemeLocals.LocalTypography
                    // The title uses the title style and the description the body style from
                    // LocalTypography. Both take the primary text color, which is null when
                    // LocalColors yields null.
                    val titleBaseStyle = (composerImpl.j(typographyLocal) as AppTypography).title
                    val colorsLocal: d3.c0_2 = ThemeLocals.LocalColors
                    val titleColors = composerImpl.j(colorsLocal) as AppColors?
                    val titleTextColor: Int? = titleColors?.text()?.primary()
                    nd_2.b(
                        title, titleModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        d5.q0_2.a(
                            titleBaseStyle, ComposeUtils.colorOf(titleTextColor), 0L, null, null, 0L, null, null, 0,
                            0L, null, null, 0, 16777214
                        ), composerImpl, 48, 0, 131068
                    )
                    com.google.android.gms.internal.icing.a_2.q(R.dimen.margin_medium, composerImpl, companion, composerImpl)
                    val descriptionModifier = j2_2.d(companion, 1.0f)
                    val description = oy.b_2.y(composerImpl, R.string.auth_required_bottomsheet_description)
                    val bodyStyle = (composerImpl.j(typographyLocal) as AppTypography).body
                    val descriptionColors = composerImpl.j(colorsLocal) as AppColors?
                    val descriptionTextColor: Int? = descriptionColors?.text()?.primary()
                    nd_2.b(
                        description, descriptionModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        d5.q0_2.a(
                            bodyStyle, ComposeUtils.colorOf(descriptionTextColor), 0L, null, null, 0L, null, null, 0,
                            0L, null, null, 0, 16777214
                        ), composerImpl, 48, 0, 131068
                    )
                    com.google.android.gms.internal.icing.a_2.q(R.dimen.margin_medium, composerImpl, companion, composerImpl)
                    val boxModifier = j2_2.e(j2_2.d(companion, 1.0f), 125)
                    // z1.q_2.d with s3.c_2.e and false supplies the box's measure policy, while
                    // setMeasurePolicy and the other setters are reused from the column.
                    val boxPolicy: q4.r0_2 = z1.q_2.d(s3.c_2.e, false)
                    val boxKeyHash = composerImpl.T.hashCode()
                    val boxLocalMap: d3.p1_2 = composerImpl.l()
                    val materializedBoxModifier = s3.a_2.c(composerImpl, boxModifier)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    d3.t_2.z(composerImpl, boxPolicy, setMeasurePolicy)
                    d3.t_2.z(composerImpl, boxLocalMap, setLocalMap)
                    // h0.y_2.B takes both key-hash steps in one call, where the column used
                    // d3.t_2.p and d3.t_2.v separately.
                    h0.y_2.B(boxKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
                    d3.t_2.z(composerImpl, materializedBoxModifier, setModifier)
                    // The confirm button gets its tag through ComposeUtils.withTestTag, which
                    // takes the composer, and receives block directly as its action.
                    Components.ActionButton(
                        ComposeUtils.withTestTag(
                            j2_2.s(j2_2.d(companion, 1.0f), null, 3),
                            "auth_required.bottomsheet.button.confirm", composerImpl
                        ),
                        oy.b_2.y(composerImpl, R.string.generic_bottom_sheet_button_acknowledge_hype),
                        ButtonStyle(ButtonVariant.PRIMARY, ButtonSize(), true, false, null, 56), null, null, 0L,
                        block, composerImpl, 0, 56
                    )
                    // Two p(true) calls, one per c0 above, end the branch. The counts stay equal
                    // if nodes are added or removed.
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            12 -> {
                val composerImpl = second as d3.s_2
                // Variant 12 returns a modifier instead of c50.f0_2.a. It brackets its work with
                // Y(-756081143) and the final p(false). Each inner branch opens its own Y with a
                // distinct constant and ends with p(false).
                composerImpl.Y(-756081143)
                // When the value for t1.v0_2.a is non-null, interactionSource is null. When it is
                // null, the slot value is used, or sg.a_2.e(composerImpl) if that value equals
                // d3.m_2.a.
                val indication = composerImpl.j(t1.v0_2.a) as t1.y0_2?
                val interactionSource: hs.c_2?
                if (indication != null) {
                    composerImpl.Y(-1604682242)
                    composerImpl.p(false)
                    interactionSource = null
                } else {
                    composerImpl.Y(-1604549624)
                    val remembered = composerImpl.L()
                    interactionSource =
                        (if (remembered == d3.m_2.a) sg.a_2.e(composerImpl) else remembered) as hs.c_2?
                    composerImpl.p(false)
                }
                // Indication and interactionSource, either possibly null, go to t1.n_2.k with true
                // and block as the action, and the result is returned.
                val clickableModifier = t1.n_2.k(s3.o_2.a, interactionSource, indication, true, null, block)
                composerImpl.p(false)
                return clickableModifier
            }
            13 -> {
                val composerImpl = second as d3.s_2
                val changed = third as Int
                val shouldRender = (changed and 0x11) != 16
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    // Variant 13 only passes block to ow.b_2.h, with a null first argument.
                    ow.b_2.h(null, block, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            14 -> {
                val onDismiss = first as r50.a_2
                val composerImpl = second as d3.s_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.h(onDismiss)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val skipFlag = changed and 1
                if (composerImpl.O(skipFlag, shouldRender)) {
                    // Same rule as in variant 6: only bits 1 to 3 equal to exactly 4 count as a
                    // dismiss change.
                    val dismissChanged = (changed and 0xe) == 4
                    val callback = block
                    // Non-short-circuit so that changed() is always recorded.
                    val needsUpdate = composerImpl.f(callback) or dismissChanged
                    var onAction = composerImpl.L()
                    if (needsUpdate || onAction == d3.m_2.a) {
                        // PairedCallback takes onDismiss first, block second and 0 last. It is
                        // rebuilt when either input changed or the slot equals d3.m_2.a; otherwise
                        // the stored one goes to Dialogs.ActionDialog.
                        onAction = PairedCallback(onDismiss, callback, 0)
                        composerImpl.j0(onAction)
                    }
                    Dialogs.ActionDialog(null, onAction as r50.a_2, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
                return c50.f0_2.a
            }
            else -> {
                // The fallback extends the caller's modifier rather than s3.o_2.a, brackets its
                // work with Y(410208690) and p(false), and returns the clickable modifier.
                val modifier = first as s3.r_2
                val composerImpl = second as d3.s_2
                composerImpl.Y(410208690)
                val remembered = composerImpl.L()
                val empty: d3.g_2 = d3.m_2.a
                // interactionSource is the slot value unless that equals d3.m_2.a, in which case
                // it is sg.a_2.e(composerImpl).
                val interactionSource = (if (remembered == empty) sg.a_2.e(composerImpl) else remembered) as hs.c_2?
                val callback = block
                val callbackChanged = composerImpl.f(callback)
                // A second L read supplies the click wrapper. ClickCallback(13, block) replaces it
                // when f(block) is true or the value equals d3.m_2.a.
                var onClick = composerImpl.L()
                if (callbackChanged || onClick == empty) {
                    onClick = ClickCallback(13, callback)
                    composerImpl.j0(onClick)
                }
                val clickableModifier =
                    t1.n_2.l(modifier, interactionSource, null, false, null, onClick as r50.a_2, 28)
                composerImpl.p(false)
                return clickableModifier
            }
        }
    }
}
