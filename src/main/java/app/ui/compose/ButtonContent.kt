/*
 * A content lambda whose kind picks one of two bodies. Kind 0 builds a modifier and a shape from
 * dimension resources, reads the theme's error color and passes them, together with remembered
 * content, to BottomSheetHost. Any other kind shows resId through LabelWithIcon. Each body casts
 * the untyped first argument to the scope type it expects, so a kind that doesn't match its
 * caller's scope throws ClassCastException.
 */
package app.ui.compose

import app.ui.BottomSheetHost
import com.bravara.ev.R
import com.google.maps.android.compose.x_2
import app.coroutines2.Composer
import app.coroutines2.ComposerImpl
import app.compose.charging.LabelWithIcon
import app.session2.ThemeColors
import h2.GeoPoint
import l3.ComposableLambdaFactory
import app.theme.DimensionsLocal
import app.ui.screens2.AppUtils
import q1.AnimatedScope
import predicate.util.ModifierCompanion
import yb.ViewUtils
import app.layout2.SizeKt
import app.layout2.SwipeToDismissBoxScope

class ButtonContent(
    @JvmField val resId: Int,
    @JvmField val kind: Int
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (kind) {
            0 -> invokeAnimated(p1, p2, p3)
            else -> invokeLabel(p1, p2, p3)
        }
    }

    private fun invokeAnimated(
        composer: Any?,
        p2: Composer,
        i: Int
    ) {
        composer as AnimatedScope
        val dimen1 = AppUtils.dimenToDp(p2, R.dimen.margin_extra_large)
        val gen = ModifierCompanion.empty
        val modifier = SizeKt.padding(gen, dimen1)
        val size2 = AppUtils.dimenToDp(p2, R.dimen.tag_button_radius)
        val size = GeoPoint.roundedShape(size2)
        val delegate = DimensionsLocal
        val colors = (p2 as ComposerImpl).consume(delegate) as ThemeColors?
        val errorColor: Int? = colors?.paletteColors?.error
        // errorColor is null when no ThemeColors is provided or when its palette is missing, and
        // that null goes to colorOf as it is.
        val intOf = ViewUtils.colorOf(errorColor)

        val content = ComposableLambdaFactory.remember(
            -683947597,
            x_2(resId, 1, 0),
            p2
        )

        BottomSheetHost(
            modifier,
            size,
            intOf,
            0L,
            0.0f,
            0.0f,
            null,
            content,
            p2,
            12582912,
            120
        )
    }

    private fun invokeLabel(firstStatusCard: Any?, topStatusCard: Composer, cardSelectorForCharging: Int) {
        firstStatusCard as SwipeToDismissBoxScope
        topStatusCard as ComposerImpl
        // The low bit and the 0x11 mask feed the skip test. Flags 16 give (16 and 0x11) == 16, so
        // the second argument is false; flags 17 make it true. When the call returns false, the
        // group is skipped and LabelWithIcon is not called.
        if (topStatusCard.ownersEqual2(cardSelectorForCharging and 1, (cardSelectorForCharging and 0x11) != 16)) {
            val imageId = resId
            LabelWithIcon(imageId, topStatusCard, 0)
        } else {
            topStatusCard.skipGroup()
        }
    }
}
