/*
 * Exposes a ComposableLambda built with key -548572781 and ComposableLambdaDispatcher(11), and a
 * public divider function that forwards its arguments unchanged to a private body.
 */
package app.ui.compose

import app.ui.BorderDivider
import app.dispatch2.LazyListModifiers
import app.coroutines2.Composer
import app.coroutines2.ComposerImpl
import app.session2.ThemeColors
import l3.ComposableLambda
import app.theme.DimensionsLocal
import unnamed.ComposableLambdaDispatcher
import yb.ViewUtils

@JvmField
val itemContent: ComposableLambda = ComposableLambda(
    -548572781,
    ComposableLambdaDispatcher(11),
    false,
)

fun dividerItem(t0: LazyListModifiers, n1: Composer, i: Int): Unit = dividerItemContent(t0, n1, i)

// Draws a divider tinted with the theme's tab color, or skips when nothing changed.
private fun dividerItemContent(t0: LazyListModifiers, n1: Composer, i: Int): Unit {
    n1 as ComposerImpl
    if (n1.ownersEqual2(i and 1, (i and 0x11) != 16)) {
        val tabColors = n1.consume(DimensionsLocal) as ThemeColors?
        val tabColor: Int? = tabColors?.tabColors?.b()
        // tabColor is null when no ThemeColors is provided or its tabColors is null, and that null
        // reaches colorOf.
        BorderDivider(null, 0.0f, ViewUtils.colorOf(tabColor), n1, 0, 3)
    } else {
        n1.skipGroup()
    }
}
