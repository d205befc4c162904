/*
 * Routes a three-argument call to one of thirty bodies, chosen by the kind fixed at construction,
 * so one class can back many composable lambdas. Most kinds cast their arguments to a receiver or
 * callback, the Composer and the changed flags, then forward them to a composable function. Kinds
 * 4 and 5 measure and lay out content instead, and kinds 12 and 21 build a Modifier inside a
 * replace group. A kind paired with arguments of other types makes its casts throw.
 */
package unnamed

import app.evvevia.compose.AccessManagementComposables
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset
import app.charging.scan.ScannerComposablesKt
import app.invoice.ui.InvoiceOverviewSpacer
import billing.InvoiceSpacerKt
import profile.BottomSheetComposables
import app.ixvavel.ChargingPointDividers
import app.gardatra.ChargingItemComposables
import app.gardatra.SwipeRefreshComposables
import app.sellator.recommendation.SellaTorPagerKt
import colors.ColorUtils
import com.bravara.ev.R
import app.ui.image.ImageLoadingKt
import app.ui.compose.ItemContent
import app.charging7.LegendComposables
import app.ui.compose2.LoadingIndicatorKt
import locals.ProfileCompositionLocals
import app.locationpreview3.LocationPreviewSheetKt
import app.flow.ComposeNoOp
import app.charging2.PreviewContent
import profile.ProfileTheme
import resources.ResourceComposables
import scopes.PlaceholderScope
import app.ui.dialogs.SepaInformationDialogComposables
import tariff.AdvantageTariffInformationBottomSheetKt
import tint.ColorLambda
import app.sheet.ComposableLambdas

/**
 * Runs one of several lambda bodies, selected by [kind].
 */
internal class ComposableLambdaDispatcher(private val kind: Int) :
    (Any?, Any?, Any?) -> Any? {
    /**
     * The suppression covers casts to function types such as () -> Unit. Such a cast checks only
     * the erased Function0 type, so a lambda of the wrong shape fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each branch yields its last expression: the forwarded call's result, Unit for kind 14,
        // the layout result for kinds 4 and 5, and a Modifier for kinds 12 and 21. Any kind
        // outside 0 to 28, including negative values, falls to the else branch and is treated as a
        // ColumnScope call.
        return when (kind) {
            // Kinds 0, 1 and 2 back buttonLambda, cancelButtonLambda and okButtonLambda of
            // ActionButtonContent, in that order.
            0 -> ActionButtonContent.renderButton(
                (p1 as RowScope),
                (p2 as Composer),
                (p3 as Int)
            )

            1 -> ActionButtonContent.renderCancelButton(
                (p1 as RowScope),
                (p2 as Composer),
                (p3 as Int)
            )

            2 -> ActionButtonContent.renderOkButton(
                (p1 as RowScope),
                (p2 as Composer),
                (p3 as Int)
            )

            3 -> ComposeNoOp.invokeNoOp((p1 as PlaceholderScope), (p2 as Composer), p3 as Int)

            // Measures the content wider by twice the inset and reports its width without it.
            4 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // If the inset rounds to 8 px, extra is 16: min and max width are both raised by
                // 16, a 216 px wide placeable is reported as 200 px wide, and the placement
                // receives the inset 8.
                val inset = scope.roundToPx(b3.b_2.a)
                val extra = inset * 2
                val placeable = measurable.measure(constraints.offset(extra, 0))
                val height = placeable.height
                val width = placeable.width - extra
                val placement = b3.a_2(placeable, inset, 1)
                scope.layout(width, height, emptyMap(), placement)
            }

            // Measures the content taller by twice the inset and reports its height without it.
            5 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Same as kind 4 but on the vertical axis. With a 10 px inset, the height bounds
                // grow by 20 and a 120 px tall placeable is reported as 100. The last argument to
                // b3.a_2 is 0 here and 1 in kind 4.
                val inset = scope.roundToPx(b3.b_2.b)
                val extra = inset * 2
                val placeable = measurable.measure(constraints.offset(0, extra))
                val height = placeable.height - extra
                val width = placeable.width
                val placement = b3.a_2(placeable, inset, 0)
                scope.layout(width, height, emptyMap(), placement)
            }

            // Kinds 6, 9, 11, 22, 23 and 24 all take a b2.b_2 receiver but forward to different
            // functions.
            6 -> InvoiceOverviewSpacer.bottomSpacerItem(
                (p1 as b2.b_2),
                (p2 as Composer),
                (p3 as Int)
            )

            7 -> PreviewContent.actionButtonContent(
                (p1 as z1.w0_2),
                (p2 as Composer),
                (p3 as Int)
            )

            8 -> SellaTorPagerKt.invokePagerPage(
                (p1 as RowScope),
                (p2 as Composer),
                (p3 as Int)
            )

            9 -> InvoiceSpacerKt.bottomSpacerItem(
                (p1 as b2.b_2),
                (p2 as Composer),
                (p3 as Int)
            )

            // Kinds 10, 16, 20, 26, 27 and 28 take a () -> Unit callback as their first argument.
            10 -> AdvantageTariffInformationBottomSheetKt.advantageTariffBottomSheet(
                (p1 as () -> Unit),
                (p2 as Composer),
                (p3 as Int)
            )

            11 -> ItemContent.render(
                (p1 as b2.b_2),
                (p2 as Composer),
                (p3 as Int)
            )

            // Attaches a block remembered per color read from the composition local.
            12 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                // The start and end of the replace group must pair so slot positions stay aligned;
                // the remembered block lives inside this group.
                composer.startReplaceGroup(-2126899193)
                val color = (composer.consume(t2.a1_2.a) as t2.z0_2).a
                val colorChanged = composer.changed(color)
                var block = composer.rememberedValue()
                // The block is rebuilt when the consumed color differs from the last composition,
                // or on first composition while the slot still holds Composer.Empty; otherwise the
                // stored instance is reused.
                if (colorChanged || block === Composer.Empty) {
                    block = ColorLambda(color, 3)
                    composer.updateRememberedValue(block)
                }
                val result = modifier.then(w3.h_2.e(Modifier, block as (Any?) -> Unit))
                composer.endReplaceGroup()
                result
            }

            13 -> ComposableLambdas.animatedContent(
                (p1 as q1.d0_2),
                (p2 as Composer),
                (p3 as Int)
            )

            // Empty actions slot of a centered top app bar.
            14 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Nothing is emitted between the group calls, so this slot shows no content
                // whether the body runs or is skipped.
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    composer.startReplaceGroup(-324114982)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            15 -> ImageLoadingKt.imageStateContent(
                (p1 as la.v_2),
                (p2 as Composer),
                (p3 as Int)
            )

            16 -> ScannerComposablesKt.scanButton(
                (p1 as () -> Unit),
                (p2 as Composer),
                (p3 as Int)
            )

            17 -> SwipeRefreshComposables.content(
                (p1 as z1.t_2),
                (p2 as Composer),
                (p3 as Int)
            )

            18 -> ChargingItemComposables.bottomSpacer(
                (p1 as c2.k_2),
                (p2 as Composer),
                (p3 as Int)
            )

            19 -> ChargingItemComposables.liveDataHints(
                (p1 as c2.k_2),
                (p2 as Composer),
                (p3 as Int)
            )

            20 -> LocationPreviewSheetKt.HideSheetContent(
                (p1 as () -> Unit),
                (p2 as Composer),
                (p3 as Int)
            )

            // Adds a 1 dp border in the profile theme's color with rounded corners.
            21 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                composer.startReplaceGroup(834553614)
                val borderWidth = 1f
                // If the local holds no theme or colors() returns null, colorValue is null and
                // colorOf receives that null unchanged.
                val theme = composer.consume(ProfileCompositionLocals.LocalProfileTheme) as ProfileTheme?
                val colorValue = theme?.colors()?.c()
                val borderColor = ColorUtils.colorOf(colorValue)
                // The arguments are, in order: the incoming modifier, the width, the color wrapped
                // by z3.q0_2, and the radius read from the profile_switcher_bg_corner_radius
                // dimension resource. The result is returned after the group closes.
                val result = t1.n_2.i(
                    modifier,
                    borderWidth,
                    z3.q0_2(borderColor),
                    h2.e_2.b(ResourceComposables.dimension(composer, R.dimen.profile_switcher_bg_corner_radius))
                )
                composer.endReplaceGroup()
                result
            }

            22 -> ChargingPointDividers.dividerItem(
                (p1 as b2.b_2),
                (p2 as Composer),
                (p3 as Int)
            )

            23 -> ChargingPointDividers.tintedDividerItem(
                (p1 as b2.b_2),
                (p2 as Composer),
                (p3 as Int)
            )

            24 -> ChargingPointDividers.spacerItem(
                (p1 as b2.b_2),
                (p2 as Composer),
                (p3 as Int)
            )

            25 -> LoadingIndicatorKt.withPadding(
                (p1 as z1.w1_2),
                (p2 as Composer),
                (p3 as Int)
            )

            26 -> SepaInformationDialogComposables.sepaDialogContent(
                (p1 as () -> Unit),
                (p2 as Composer),
                (p3 as Int)
            )

            27 -> BottomSheetComposables.hideBottomSheetContent(
                (p1 as () -> Unit),
                (p2 as Composer),
                (p3 as Int)
            )

            28 -> AccessManagementComposables.content(
                (p1 as () -> Unit),
                (p2 as Composer),
                (p3 as Int)
            )

            else -> LegendComposables.chargingPin(
                (p1 as ColumnScope),
                (p2 as Composer),
                (p3 as Int)
            )
        }
    }
}
