/*
 * Draws one of three parts of the order flow stepper, chosen by stepIndex: 0 draws the header with
 * a progress indicator, 1 draws the step title and the step counter text, and any other value
 * draws the back button. Each part reads the current route and the step number from the shared
 * OrderFlowRouteResolver, so all parts show the same route state. invoke takes the composer as its
 * first argument and an Int of change flags as its second, and always returns f0_2.a.
 */
package app.orderflow.stepper

import app.ui.m9_2
import app.ui.nd_2
import c50.f0_2
import app.session2.ThemeColors
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowStep
import app.ui.BorderDivider
import app.coroutines2.m_2
import app.coroutines2.s_2
import app.coroutines2.t_2
import app.ui.dialogs.DialogScreens
import header.OrderFlowStepperHeader
import app.sellator.recommendation.LambdaSupplier
import resources.DimenUtils
import predicate.util.o_2
import theme.AppTextStyle
import app.theme.AppThemeKt
import app.ui7.AppUiUtils
import app.ui.screens2.AppUtils
import app.layout2.j2_2
import app.layout2.k_2
import app.layout2.w_2

/**
 * Composable content parts of the order flow stepper; [stepIndex] selects which part is drawn.
 */
class OrderFlowStepContent(
    @JvmField val stepper: OrderFlowRouteResolver,
    @JvmField val stepIndex: Int
) : r50.d_2 {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // Only 0 and 1 are matched, so every other stepIndex, negatives included, falls through to
        // the back button branch.
        when (this.stepIndex) {
            0 -> {
                val changed = o2 as Int
                val composer = o1 as s_2
                // The second argument depends on the two low bits of changed. For example, changed
                // = 6 gives 6 and 3 = 2, so false is passed, while changed = 0 gives 0, so true is
                // passed.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // On either bonicheck failed route this branch emits neither the header nor
                    // the progress indicator.
                    if (stepper.resolveCurrentRoute(composer) in listOf<OrderFlowNavRoute>(OrderFlowNavRoute.OrderFlowBonicheckFailedRoute, OrderFlowNavRoute.OrderFlowBonicheckFailedCorporateRoute)) {
                        composer.Y(-1643851330)
                        composer.p(false)
                    } else {
                        composer.Y(-1644251106)
                        // A fraction of 1.0f makes the header column span the full width.
                        val fillMaxWidth = j2_2.d(o_2.a, 1.0f)
                        val columnPolicy = w_2.a(k_2.c, s3.c_2.v, composer, 0)
                        val keyHash = composer.T.hashCode()
                        val currentCompositionLocalMap = composer.l()
                        val materializedModifier = s3.a_2.c(composer, fillMaxWidth)
                        val nodeFactory = s4.g_2.b
                        composer.c0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.m0()
                        }
                        t_2.z(composer, columnPolicy, s4.g_2.f)
                        t_2.z(composer, currentCompositionLocalMap, s4.g_2.e)
                        t_2.p(composer, keyHash, s4.g_2.g)
                        t_2.v(composer, s4.g_2.h)
                        t_2.z(composer, materializedModifier, s4.g_2.d)
                        OrderFlowStepperHeader.Header(null, this.stepper, composer, 0)
                        // Progress is the current step number against filteredRouteCount, the same
                        // pair that the counter text in branch 1 shows.
                        AppUiUtils.StepProgressIndicator(this.stepper.getStepNumber(composer), this.stepper.filteredRouteCount, null, composer, 0)
                        composer.p(true)
                        composer.p(false)
                    }
                } else {
                    composer.R()
                }
            }
            1 -> {
                val changed = o2 as Int
                val composer = o1 as s_2
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val startAlignment = s3.c_2.X
                    val columnPolicy = w_2.a(k_2.c, startAlignment, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val currentCompositionLocalMap2 = composer.l()
                    val companion2 = o_2.a
                    val materializedModifier2 = s3.a_2.c(composer, companion2)
                    val nodeFactory2 = s4.g_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory2)
                    } else {
                        composer.m0()
                    }
                    t_2.z(composer, columnPolicy, s4.g_2.f)
                    t_2.z(composer, currentCompositionLocalMap2, s4.g_2.e)
                    t_2.p(composer, keyHash, s4.g_2.g)
                    t_2.v(composer, s4.g_2.h)
                    t_2.z(composer, materializedModifier2, s4.g_2.d)
                    val orderFlowStepRouteContent = this.stepper
                    composer.Y(-1517633755)
                    var titleResId: Int? = null
                    // The street selection route is handled first and takes the EnterAddressData
                    // title instead of using the lookup below.
                    if (orderFlowStepRouteContent.resolveCurrentRoute(composer) == OrderFlowNavRoute.OrderFlowStreetSelectionRoute.Companion) {
                        titleResId = OrderFlowStep.EnterAddressData.titleResId
                        composer.p(false)
                    } else {
                        // resolveCurrentRoute is called again here instead of reusing the earlier
                        // result. A null route leaves titleResId null.
                        val currentRoute = orderFlowStepRouteContent.resolveCurrentRoute(composer)
                        if (currentRoute != null) {
                            // This is a linear search for the first step whose targetClass equals
                            // the runtime class of the current route. For example, with three
                            // routes where only the second matches, the loop stops at the second
                            // and its titleResId is used. If nothing matches, obj stays null and
                            // no title is set.
                            val it = (orderFlowStepRouteContent.routes as Iterable<*>).iterator()
                            var obj: Any?
                            while (true) {
                                if (!it.hasNext()) {
                                    obj = null
                                    break
                                } else {
                                    obj = it.next()
                                    if ((obj as OrderFlowStep).targetClass == currentRoute::class) {
                                        break
                                    }
                                }
                            }
                            val orderFlowStep = obj as OrderFlowStep?
                            if (orderFlowStep != null) {
                                titleResId = orderFlowStep.titleResId
                            }
                        }
                        composer.p(false)
                    }
                    // Without a title resource the title text is skipped, but the step counter
                    // below is still drawn.
                    if (titleResId == null) {
                        composer.Y(-1412295549)
                        composer.p(false)
                    } else {
                        composer.Y(-1412295548)
                        val strY = DialogScreens.stringResource(composer, titleResId)
                        val textStyle = (composer.j(AppThemeKt.TypographyLocal) as AppTextStyle).stepTitle
                        val themeColors = composer.j(AppThemeKt.ColorsLocal) as ThemeColors?
                        val titleColor = AppUtils.colorOf(themeColors?.buttonColors()?.primaryTextColor())
                        nd_2.b(strY, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131066)
                        composer.p(false)
                    }
                    // Of the four size arguments, only the second comes from
                    // order_flow_stepper_texts_padding, and the rest are 0.
                    val paddedModifier = z1.f_2.F(companion2, 0.0f, DimenUtils.dimensionResource(composer, R.dimen.order_flow_stepper_texts_padding), 0.0f, 0.0f, 13)
                    // The test tag carries the step number, so step 2 gives
                    // order_flow.stepper.step2 and UI tests can tell the steps apart.
                    val modifierV = AppUtils.testTag(paddedModifier, "order_flow.stepper.step" + this.stepper.getStepNumber(composer), composer)
                    // The nav bar title is formatted with the step number and filteredRouteCount,
                    // so the second of five steps passes the arguments 2 and 5.
                    val strX = DialogScreens.formattedStringResource(R.string.order_flow_stepper_nav_bar_title, arrayOf<Any?>(this.stepper.getStepNumber(composer), this.stepper.filteredRouteCount), composer)
                    val textStyle2 = (composer.j(AppThemeKt.TypographyLocal) as AppTextStyle).stepCounter
                    val themeColors2 = composer.j(AppThemeKt.ColorsLocal) as ThemeColors?
                    val counterColor = AppUtils.colorOf(themeColors2?.buttonColors()?.secondaryTextColor())
                    nd_2.b(strX, modifierV, counterColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer, 0, 0, 131064)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
            else -> {
                val changed = o2 as Int
                val composer = o1 as s_2
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val backModifier = AppUtils.testTag(o_2.a, "order_flow.stepper.button.back", composer)
                    // A new LambdaSupplier for this stepper is built and stored through
                    // composer.j0 only when composer.f reports the stepper as changed, or when the
                    // value from composer.L equals m_2.a. Otherwise the earlier value is passed on
                    // unchanged.
                    val stepperChanged = composer.f(this.stepper)
                    var onClick = composer.L()
                    if (stepperChanged || onClick == m_2.a) {
                        onClick = LambdaSupplier(this.stepper, 19)
                        composer.j0(onClick)
                    }
                    // The click value is cast to r50.a_2 and passed with the test-tagged modifier
                    // and BorderDivider.backButtonContent.
                    m9_2.k(onClick as r50.a_2, backModifier, false, null, null, null, BorderDivider.backButtonContent, composer, 1572864, 60)
                } else {
                    composer.R()
                }
            }
        }
        return f0_2.a
    }
}
