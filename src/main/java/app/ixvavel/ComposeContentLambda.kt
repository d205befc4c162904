/*
 * Renders one of fifteen Compose-style content branches, chosen by the kind field, and returns
 * f0_2.a from every path. Each branch casts the two captured values to the types it expects, casts
 * the second call argument to the s_2 composer and the third to an Int bit mask. Only branches 5,
 * 8, 13 and the default read the first argument, as w1_2 padding. Most branches build callbacks
 * that point at a captured view model and hand them, with state read from a z2_2 holder, to one
 * rendering call. A callback is rebuilt only when a change check on its captures returns true or
 * the value read back is the d3.m_2.a marker; otherwise the earlier instance is reused.
 */
package app.ixvavel

import app.ui.nd_2
import a5.p_2
import android.app.Activity
import android.content.Context
import c50.f0_2
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.components.chargingcards.voucher.ZendaVoVoucherViewModel
import com.bravara.lib.mobile_ui.sellator.bottomsheet.legend.LegendViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.StreetSelectionViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.joincode.JoinCodeViewModel
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel
import app.coroutines2.s_2
import app.coroutines2.z0_2
import app.coroutines2.z2_2
import app.tariff3.b0_2
import predicate.util.o_2
import app.textselection.handles.v0_2
import app.layout2.c2_2
import app.layout2.j2_2
import app.layout2.w1_2
import app.layout2.w_2

/**
 * Composable content lambda shared by several screens; [kind] selects the content that is rendered.
 */
class ComposeContentLambda(
    @JvmField val kind: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : r50.e_2<Any?, Any?, Any?, Any?> {

    /**
     * Takes the same three values as the primary constructor in a different order, with the second
     * capture typed as Function1, and forwards them unchanged.
     */
    constructor(secondCapture: Function1<*, *>?, kind: Int, firstCapture: Any?) :
        this(kind, firstCapture, secondCapture)

    /**
     * The kind and the captures must match the casts in the chosen branch, or a ClassCastException
     * is thrown. Any kind outside 0 to 13 falls to the voucher branch at the end, which casts
     * firstCapture to z2_2 and secondCapture to ZendaVoVoucherViewModel.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val contentError = firstCapture as oq.b_2
                val onRefresh = secondCapture as Function1<*, *>
                val composer = p2 as s_2
                val changed = p3 as Int
                // For branches without a first argument, bit 0 of changed goes to O as is, and the
                // second argument is false only when bits 0 and 4 of changed equal 0x10. For
                // example, changed = 16 gives 16 and 0x11 = 16, which is false, while changed = 17
                // or 0 gives true. When O returns false, the branch only calls R.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // The medium margin is resolved from resources on each pass, so a dimension
                    // change applies without rebuilding the lambda.
                    val marginMedium = ow.c_2.r(composer, R.dimen.margin_medium)
                    // The modifier gets marginMedium as its second argument. The error content is
                    // first converted through d_2.E before it reaches the same e call that kind 1
                    // uses.
                    gu.b_2.e(
                        z1.f_2.D(o_2.a, marginMedium, 0.0f, 2),
                        com.bumptech.glide.d_2.E(contentError),
                        onRefresh,
                        composer,
                        0,
                    )
                } else {
                    composer.R()
                }
            }

            1 -> {
                // Kind 1 uses the same layout as kind 0, but takes its content straight from the a
                // field of the captured a_2 instead of converting it.
                val contentGone = firstCapture as a_2
                val onRefresh = secondCapture as Function1<*, *>
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val marginMedium = ow.c_2.r(composer, R.dimen.margin_medium)
                    gu.b_2.e(
                        z1.f_2.D(o_2.a, marginMedium, 0.0f, 2),
                        contentGone.a,
                        onRefresh,
                        composer,
                        0,
                    )
                } else {
                    composer.R()
                }
            }

            2 -> {
                val legendViewModel = firstCapture as LegendViewModel
                val legendState = secondCapture as z2_2
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = z1.f_2.H(o_2.a)
                    // The legend state is read from the holder's value on every pass and must hold
                    // an rp.j, or the cast throws.
                    val legend = legendState.value as rp.j
                    // Each callback below gets its own h check on legendViewModel. The check runs
                    // again for every callback, so a new view model instance rebuilds all five
                    // references.
                    val mapTypeChanged = composer.h(legendViewModel)
                    var onMapTypeChange = composer.L()
                    val empty = d3.m_2.a
                    // A new method reference is built only when the view model check is true or
                    // the value read back is identical to the empty marker. It is then passed to
                    // j0 and used directly for this pass.
                    if (mapTypeChanged || onMapTypeChange === empty) {
                        // The reference records the view model, its class, the method name and its
                        // JVM signature. Here that is a one-argument method taking a MapType,
                        // which matches the arity value 1 and the later cast to Function1.
                        val reference = pw.a_2(
                            1, legendViewModel, LegendViewModel::class.java, "onMapTypeChangeButtonClick",
                            "onMapTypeChangeButtonClick(Lcom/google/maps/android/compose/MapType;)V", 0, 12,
                        )
                        composer.j0(reference)
                        onMapTypeChange = reference
                    }
                    val onMapTypeChangeButtonClick = onMapTypeChange as Function1<*, *>
                    val unavailableChanged = composer.h(legendViewModel)
                    var onUnavailableSwitch = composer.L()
                    if (unavailableChanged || onUnavailableSwitch === empty) {
                        // Zero-argument view model methods are wrapped with qt.k_2 and later cast
                        // to r50.a_2, while one-argument methods use pw.a_2 and are cast to
                        // Function1.
                        val reference = qt.k_2(
                            0, legendViewModel, LegendViewModel::class.java,
                            "onUnavailableChargeStationSwitchChanged",
                            "onUnavailableChargeStationSwitchChanged()V", 0, 5,
                        )
                        composer.j0(reference)
                        onUnavailableSwitch = reference
                    }
                    val onUnavailableChargeStationSwitchChanged = onUnavailableSwitch as r50.a_2<*>
                    val preferredChanged = composer.h(legendViewModel)
                    var onPreferredChange = composer.L()
                    if (preferredChanged || onPreferredChange === empty) {
                        val reference = pw.a_2(
                            1, legendViewModel, LegendViewModel::class.java, "onPreferredInformationChanged",
                            "onPreferredInformationChanged(Lcom/bravara/lib/mobile_ui/sellator/bottomsheet/legend/PreferredInformation;)V",
                            0, 13,
                        )
                        composer.j0(reference)
                        onPreferredChange = reference
                    }
                    val onPreferredInformationChanged = onPreferredChange as Function1<*, *>
                    val dismissChanged = composer.h(legendViewModel)
                    var onDismiss = composer.L()
                    if (dismissChanged || onDismiss === empty) {
                        val reference = qt.k_2(
                            0, legendViewModel, LegendViewModel::class.java, "onDismissLegendBottomSheet",
                            "onDismissLegendBottomSheet()V", 0, 6,
                        )
                        composer.j0(reference)
                        onDismiss = reference
                    }
                    val onDismissLegendBottomSheet = onDismiss as r50.a_2<*>
                    val tutorialChanged = composer.h(legendViewModel)
                    var onTutorial = composer.L()
                    if (tutorialChanged || onTutorial === empty) {
                        val reference = qt.k_2(
                            0, legendViewModel, LegendViewModel::class.java, "onTutorialClick", "onTutorialClick()V",
                            0, 7,
                        )
                        composer.j0(reference)
                        onTutorial = reference
                    }
                    // All five callbacks are passed in a fixed order after the modifier and
                    // legend. Reordering them would bind a callback to the wrong parameter without
                    // any compile error, because every parameter is typed with wildcards.
                    oz.c_2.l(
                        modifier,
                        legend,
                        onMapTypeChangeButtonClick,
                        onUnavailableChargeStationSwitchChanged,
                        onPreferredInformationChanged,
                        onDismissLegendBottomSheet,
                        onTutorial as r50.a_2<*>,
                        composer,
                        0,
                        0,
                    )
                } else {
                    composer.R()
                }
            }

            3 -> {
                val chargingViewModel = firstCapture as StartChargingViewModel
                val searchDrawerState = secondCapture as z0_2
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val viewModelChanged = composer.h(chargingViewModel)
                    var onStartChargingClick = composer.L()
                    // Only chargingViewModel is checked for changes, so the click callback keeps
                    // the searchDrawerState it captured when it was built, until the view model
                    // changes or the marker is read.
                    if (viewModelChanged || onStartChargingClick === d3.m_2.a) {
                        onStartChargingClick = rz.o_2(searchDrawerState, chargingViewModel, 1)
                        composer.j0(onStartChargingClick)
                    }
                    ou.a_2.b(null, onStartChargingClick as r50.a_2<*>, composer, 0)
                } else {
                    composer.R()
                }
            }

            4 -> {
                val context = firstCapture as Context
                val chargingViewModel = secondCapture as StartChargingViewModel
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // The non-short-circuit or runs both h calls on every pass, even when the
                    // first returns true. Replacing it with || would skip the check on
                    // chargingViewModel whenever context changed.
                    val capturesChanged = composer.h(context) or composer.h(chargingViewModel)
                    var onClick = composer.L()
                    if (capturesChanged || onClick === d3.m_2.a) {
                        // The callback captures both context and the view model. That is why both
                        // appear in the change check above.
                        onClick = rz.m_2(context, chargingViewModel, 0)
                        composer.j0(onClick)
                    }
                    oy.b_2.h(null, onClick as r50.a_2<*>, composer, 0)
                } else {
                    composer.R()
                }
            }

            5 -> {
                val onTutorialFinished = firstCapture as r50.a_2<*>
                val startTutorialState = secondCapture as z2_2
                // This branch uses the first call argument as padding, so its mask handling
                // differs from the branches that ignore it.
                val paddingValues = p1 as w1_2
                val composer = p2 as s_2
                var dirty = p3 as Int
                // When neither bit 1 nor bit 2 of dirty is set, bit 2 (value 4) is added if f
                // returns true for the padding, and bit 1 (value 2) otherwise. For example, dirty
                // = 16 with f false becomes 18, and 18 and 0x13 = 18, so O gets false for its
                // second argument. With f true it becomes 20, and 20 and 0x13 = 16, so O gets
                // true.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.f(paddingValues)) 4 else 2)
                }
                if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
                    // Only bits 1 to 3 of dirty (mask 0xe) are forwarded. The boolean is read from
                    // startTutorialState on every pass and must be a Boolean, or the cast throws.
                    oy.b_2.f(
                        paddingValues,
                        startTutorialState.value as Boolean,
                        onTutorialFinished,
                        composer,
                        dirty and 0xe,
                    )
                } else {
                    composer.R()
                }
            }

            6 -> {
                // Kinds 6 and 7 mirror kinds 0 and 1, with tp types for the content and ps.e_2.c
                // as the rendering call.
                val contentError = firstCapture as tp.g_2
                val onRefresh = secondCapture as Function1<*, *>
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val marginMedium = ow.c_2.r(composer, R.dimen.margin_medium)
                    ps.e_2.c(
                        z1.f_2.D(o_2.a, marginMedium, 0.0f, 2),
                        com.bumptech.glide.d_2.E(contentError),
                        onRefresh,
                        composer,
                        0,
                    )
                } else {
                    composer.R()
                }
            }

            7 -> {
                val contentGone = firstCapture as tp.a_2
                val onRefresh = secondCapture as Function1<*, *>
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val marginMedium = ow.c_2.r(composer, R.dimen.margin_medium)
                    ps.e_2.c(
                        z1.f_2.D(o_2.a, marginMedium, 0.0f, 2),
                        contentGone.a,
                        onRefresh,
                        composer,
                        0,
                    )
                } else {
                    composer.R()
                }
            }

            8 -> {
                val viewModel = firstCapture as JoinCodeViewModel
                val viewState = secondCapture as z2_2
                val padding = p1 as w1_2
                val composer = p2 as s_2
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.f(padding)) 4 else 2)
                }
                if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
                    // The padding is applied to j2_2.c, and the result is then passed through
                    // f_2.t before it reaches the join code screen.
                    val modifier = z1.f_2.t(z1.f_2.A(j2_2.c, padding))
                    val joinCodeState = viewState.value as ty.h_2
                    val inputChanged = composer.h(viewModel)
                    var onInputChange = composer.L()
                    val empty = d3.m_2.a
                    if (inputChanged || onInputChange === empty) {
                        val reference = pw.a_2(
                            1, viewModel, JoinCodeViewModel::class.java, "onJoinCodeInputChange",
                            "onJoinCodeInputChange(Ljava/lang/String;)V", 0, 17,
                        )
                        composer.j0(reference)
                        onInputChange = reference
                    }
                    val onJoinCodeInputChange = onInputChange as Function1<*, *>
                    val submitChanged = composer.h(viewModel)
                    var onSubmit = composer.L()
                    if (submitChanged || onSubmit === empty) {
                        // submitJoinCode is declared to return a Job but is wrapped as a
                        // zero-argument callback. Its return value is never read here.
                        val reference = ap.b_2(
                            0, viewModel, JoinCodeViewModel::class.java, "submitJoinCode",
                            "submitJoinCode()Lkotlinx/coroutines/Job;", 8, 24,
                        )
                        composer.j0(reference)
                        onSubmit = reference
                    }
                    ps.e_2.l(modifier, joinCodeState, onJoinCodeInputChange, onSubmit as r50.a_2<*>, composer, 0, 0)
                } else {
                    composer.R()
                }
            }

            9 -> {
                // Both captures are cast before O is called, so a wrong capture type throws even
                // on passes that only call R.
                val content = secondCapture as Function1<Any?, Any?>
                val context = firstCapture as u1.c_2
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    var remembered = composer.L()
                    // The scope is created only when the empty marker is read back. No change
                    // check is involved, so the same u1.d_2 instance serves every later pass.
                    if (remembered === d3.m_2.a) {
                        remembered = u1.d_2()
                        composer.j0(remembered)
                    }
                    val scope = remembered as u1.d_2
                    // The remembered scope is refilled by the content on every composition.
                    scope.a.clear()
                    // The content must run after the clear and before a is called, so a receives
                    // exactly the entries added during this pass.
                    content.invoke(scope)
                    scope.a(context, composer, 0)
                } else {
                    composer.R()
                }
            }

            10 -> {
                val activity = firstCapture as Activity
                val searchDrawerState = secondCapture as z0_2
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val activityChanged = composer.h(activity)
                    var rememberedConfirm = composer.L()
                    val empty = d3.m_2.a
                    if (activityChanged || rememberedConfirm === empty) {
                        // Rebuilt only when activity changes or the marker is read. The
                        // searchDrawerState it captures is not part of the check.
                        rememberedConfirm = v0_2(5, activity, searchDrawerState)
                        composer.j0(rememberedConfirm)
                    }
                    val onConfirm = rememberedConfirm as r50.a_2<*>
                    var onDismiss = composer.L()
                    // The dismiss callback is built only when the empty marker is read and never
                    // checked against searchDrawerState. It therefore keeps the drawer state from
                    // the pass that created it.
                    if (onDismiss === empty) {
                        onDismiss = b0_2(searchDrawerState, 5)
                        composer.j0(onDismiss)
                    }
                    // The constant 384 is passed as the first argument, ahead of the composer and
                    // both callbacks, and null is passed last.
                    r8.y_2.o(384, composer, onConfirm, onDismiss as r50.a_2<*>, null)
                } else {
                    composer.R()
                }
            }

            11 -> {
                val content = firstCapture as uv.m_2
                val onRefresh = secondCapture as r50.a_2<*>
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // content is declared as uv.m_2 but is cast to uv.l_2 for its a field. Any
                    // other m_2 subtype throws a ClassCastException here.
                    ow.b_2.j(null, (content as uv.l_2).a, onRefresh, composer, 0)
                } else {
                    composer.R()
                }
            }

            12 -> {
                val onFieldChanged = secondCapture as Function1<*, *>
                // The capture is cast to z0_2 but stored as z2_2, because the code below only
                // reads value from it. The concrete holder is passed on to the click callbacks.
                val salutationState: z2_2 = firstCapture as z0_2
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = o_2.a
                    // The column fills the full width (1.0f), goes through j2_2.s with null and 3,
                    // and gets 8 and 36 as padding arguments through f_2.F before f_2.w is
                    // applied.
                    val columnModifier = z1.f_2.w(
                        z1.f_2.F(j2_2.s(j2_2.d(modifierCompanion, 1.0f), null, 3), 0.0f, 8, 0.0f, 36, 5),
                    )
                    val columnPolicy = w_2.a(z1.k_2.c, s3.c_2.v, composer, 0)
                    // The key hash, locals, measure policy and materialized modifier are all
                    // computed before c0. The five t_2 calls that follow depend on them.
                    val columnKeyHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnMaterialized = s3.a_2.c(composer, columnModifier)
                    val columnFactory = s4.g_2.b
                    composer.c0()
                    // When S is true, the factory is passed to k; otherwise m0 is called instead.
                    // The same five t_2 calls with the s4.g_2 targets follow in either case.
                    if (composer.S) {
                        composer.k(columnFactory)
                    } else {
                        composer.m0()
                    }
                    d3.t_2.z(composer, columnPolicy, s4.g_2.f)
                    d3.t_2.z(composer, columnLocals, s4.g_2.e)
                    d3.t_2.p(composer, columnKeyHash, s4.g_2.g)
                    d3.t_2.v(composer, s4.g_2.h)
                    d3.t_2.z(composer, columnMaterialized, s4.g_2.d)
                    // Y opens with a fixed key before the loop. The p(false) and p(true) calls
                    // after the loop mirror, in reverse, this Y and the column's c0, so their
                    // order must stay paired.
                    composer.Y(-1207187030)
                    // One selectable row per salutation option.
                    for (salutation in bv.a_2.entries) {
                        // Every row is full width with 56 passed to j2_2.e and 16 to f_2.B, so
                        // each option row has the same size whatever its label.
                        val rowModifier = z1.f_2.B(j2_2.e(j2_2.d(modifierCompanion, 1.0f), 56), 16)
                        // Change checks use the ordinal rather than the enum instance. Reordering
                        // bv.a_2 entries therefore counts as a change for the affected rows.
                        val salutationChanged = composer.d(salutation.ordinal)
                        var semantics = composer.L()
                        val empty = d3.m_2.a
                        if (salutationChanged || semantics === empty) {
                            // Each row's semantics lambda captures its own salutation and is
                            // rebuilt only when that ordinal check is true or the marker is read.
                            semantics = o2.i_2(salutation, 28)
                            composer.j0(semantics)
                        }
                        val semanticsModifier = p_2.b(rowModifier, false, semantics as Function1<*, *>)
                        var rememberedSource = composer.L()
                        if (rememberedSource === empty) {
                            rememberedSource = sg.a_2.e(composer)
                        }
                        val interactionSource = rememberedSource as hs.c_2
                        // The or runs both d and f on every pass. The click callback depends on
                        // the salutation and on onFieldChanged, and it also captures the state
                        // holder.
                        val clickChanged = composer.d(salutation.ordinal) or composer.f(onFieldChanged)
                        var onClick = composer.L()
                        if (clickChanged || onClick === empty) {
                            onClick = nr.a_2(salutation, 12, onFieldChanged, salutationState)
                            composer.j0(onClick)
                        }
                        val clickableModifier = t1.n_2.l(
                            semanticsModifier, interactionSource, null, false, null, onClick as r50.a_2<*>, 28,
                        )
                        // The row uses a different measure policy from the column, built from
                        // k_2.g and c_2.p with flag 54. Its node setup follows the same order as
                        // the column's: c0, then k or m0, then five t_2 calls.
                        val rowPolicy = c2_2.a(z1.k_2.g, s3.c_2.p, composer, 54)
                        val rowKeyHash = java.lang.Long.hashCode(composer.T)
                        val rowLocals = composer.l()
                        val rowMaterialized = s3.a_2.c(composer, clickableModifier)
                        val rowFactory = s4.g_2.b
                        composer.c0()
                        if (composer.S) {
                            composer.k(rowFactory)
                        } else {
                            composer.m0()
                        }
                        d3.t_2.z(composer, rowPolicy, s4.g_2.f)
                        d3.t_2.z(composer, rowLocals, s4.g_2.e)
                        d3.t_2.p(composer, rowKeyHash, s4.g_2.g)
                        d3.t_2.v(composer, s4.g_2.h)
                        d3.t_2.z(composer, rowMaterialized, s4.g_2.d)
                        val groupKey: Int
                        val labelRes: Int
                        // Each of the four known options gets a distinct group key and label
                        // string, for example MR maps to salutation_option_1. Any other value
                        // throws the error built by h0.y_2.A.
                        when (salutation) {
                            bv.a_2.NONE -> {
                                groupKey = -1969845670
                                labelRes = R.string.user_data_personal_input_salutation_option_0
                            }
                            bv.a_2.MR -> {
                                groupKey = -1969841830
                                labelRes = R.string.user_data_personal_input_salutation_option_1
                            }
                            bv.a_2.MRS -> {
                                groupKey = -1969837958
                                labelRes = R.string.user_data_personal_input_salutation_option_2
                            }
                            bv.a_2.DIVERSE -> {
                                groupKey = -1969833958
                                labelRes = R.string.user_data_personal_input_salutation_option_3
                            }
                            else -> throw h0.y_2.A(composer, -1969847355, false)
                        }
                        // The group key selected above is passed together with the label resource,
                        // so each option reads its label under its own key.
                        val label = com.google.android.gms.internal.icing.a_2.h(composer, groupKey, labelRes, composer, false)
                        val textStyle = (composer.j(ns.d_2.b) as ns.f_2).p
                        // The theme lookup is nullable. When no theme is present, textColor is
                        // null and is still passed through e0.
                        val theme = composer.j(ns.d_2.e) as gz.g_2?
                        val textColor = theme?.h()?.g()
                        nd_2.b(
                            label, null, yb.b_2.e0(textColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            textStyle, composer, 0, 0, 131066,
                        )
                        // The radio-style indicator is set when the salutation currently stored in
                        // the state holder equals this row's entry, so exactly one row matches any
                        // stored value.
                        p0.p_2.p(null, (salutationState.value as bv.a_2) == salutation, composer, 0, 1)
                        // This closes the row opened by c0 at the start of the loop body, so each
                        // iteration leaves the composer at the column level again.
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            13 -> {
                val streetSelectionViewModel = firstCapture as StreetSelectionViewModel
                val viewState = secondCapture as z2_2
                val padding = p1 as w1_2
                val composer = p2 as s_2
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.f(padding)) 4 else 2)
                }
                if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
                    val modifier = z1.f_2.A(j2_2.c, padding)
                    // The state value is read and cast four times. If it is replaced between
                    // reads, the fields can come from different wu.f_2 instances.
                    val streetInput = (viewState.value as wu.f_2).a
                    val streetSuggestions = (viewState.value as wu.f_2).b
                    val firstFlag = (viewState.value as wu.f_2).d
                    val secondFlag = (viewState.value as wu.f_2).e
                    val inputChanged = composer.h(streetSelectionViewModel)
                    var onInputChange = composer.L()
                    val empty = d3.m_2.a
                    if (inputChanged || onInputChange === empty) {
                        // The input callback is built through wu.c_2 rather than through a method
                        // reference, but it uses the same view model change check and j0 call as
                        // the references below.
                        onInputChange = wu.c_2(streetSelectionViewModel, 0)
                        composer.j0(onInputChange)
                    }
                    val onStreetInputChange = onInputChange as Function1<*, *>
                    val clearChanged = composer.h(streetSelectionViewModel)
                    var onClear = composer.L()
                    if (clearChanged || onClear === empty) {
                        val reference = ts.b_2(
                            0, streetSelectionViewModel, StreetSelectionViewModel::class.java, "onClearClick",
                            "onClearClick()V", 0, 9,
                        )
                        composer.j0(reference)
                        onClear = reference
                    }
                    val onClearClick = onClear as r50.a_2<*>
                    val selectChanged = composer.h(streetSelectionViewModel)
                    var onSelect = composer.L()
                    if (selectChanged || onSelect === empty) {
                        val reference = pw.a_2(
                            1, streetSelectionViewModel, StreetSelectionViewModel::class.java, "onStreetSelect",
                            "onStreetSelect(Ljava/lang/String;)V", 0, 25,
                        )
                        composer.j0(reference)
                        onSelect = reference
                    }
                    val onStreetSelect = onSelect as Function1<*, *>
                    val buttonChanged = composer.h(streetSelectionViewModel)
                    var onButton = composer.L()
                    if (buttonChanged || onButton === empty) {
                        val reference = ts.b_2(
                            0, streetSelectionViewModel, StreetSelectionViewModel::class.java, "onButtonClick",
                            "onButtonClick()V", 0, 10,
                        )
                        composer.j0(reference)
                        onButton = reference
                    }
                    oy.b_2.m(
                        modifier,
                        streetInput,
                        streetSuggestions,
                        firstFlag,
                        secondFlag,
                        onStreetInputChange,
                        onClearClick,
                        onStreetSelect,
                        onButton as r50.a_2<*>,
                        composer,
                        0,
                    )
                } else {
                    composer.R()
                }
            }

            else -> {
                // Here the first capture is the state holder and the second the view model, the
                // reverse of the order used in branches 2, 3, 8 and 13.
                val voucherState = firstCapture as z2_2
                val voucherViewModel = secondCapture as ZendaVoVoucherViewModel
                val paddingValues = p1 as w1_2
                val composer = p2 as s_2
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.f(paddingValues)) 4 else 2)
                }
                if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
                    // The voucher state must hold a zo.c_2, and it is passed first to p40.d_2.c,
                    // ahead of the callbacks and the modifier.
                    val voucher = voucherState.value as zo.c_2
                    val modifier = z1.f_2.A(o_2.a, paddingValues)
                    val inputChanged = composer.h(voucherViewModel)
                    var onInputChange = composer.L()
                    val empty = d3.m_2.a
                    if (inputChanged || onInputChange === empty) {
                        val reference = zo.b_2(
                            1, voucherViewModel, ZendaVoVoucherViewModel::class.java, "onVoucherCodeInputChange",
                            "onVoucherCodeInputChange(Ljava/lang/String;)V", 0, 0,
                        )
                        composer.j0(reference)
                        onInputChange = reference
                    }
                    // The callbacks stay untyped until the call below, where they are cast to
                    // Function1 and r50.a_2. A wrong stored type fails only at that call.
                    val onVoucherCodeInputChange = onInputChange
                    val redeemChanged = composer.h(voucherViewModel)
                    var onRedeem = composer.L()
                    if (redeemChanged || onRedeem === empty) {
                        val reference = ts.b_2(
                            0, voucherViewModel, ZendaVoVoucherViewModel::class.java, "redeemVoucherCode",
                            "redeemVoucherCode()V", 0, 23,
                        )
                        composer.j0(reference)
                        onRedeem = reference
                    }
                    val redeemVoucherCode = onRedeem
                    p40.d_2.c(
                        voucher,
                        onVoucherCodeInputChange as Function1<*, *>,
                        redeemVoucherCode as r50.a_2<*>,
                        modifier,
                        composer,
                        0,
                        0,
                    )
                } else {
                    composer.R()
                }
            }
        }
        // Every branch returns this same value, whether it rendered content or only called R.
        return f0_2.a
    }
}
