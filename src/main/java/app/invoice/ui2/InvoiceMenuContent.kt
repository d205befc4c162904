/*
 * Draws a dropdown menu from a list of strings. Each entry becomes a full-width item with the
 * theme's item background and the label at the same index in labels, and a divider separates
 * neighbouring entries. The class runs as a composable body that receives a ColumnScope, a
 * Composer and change flags. Each item keeps its click action in the composer, so later passes
 * reuse the same SelectItemAction for item i until onItemSelected or i changes.
 */
package app.invoice.ui2

import actions.SelectItemAction
import com.bravara.ev.R
import composelambda.ComposableLambdas
import app.coroutines2.Composer
import app.coroutines2.ComposerImpl
import composeruntime.Composers
import app.coroutines2.MutableValueHolder
import dimens.Dimensions
import foundation.Backgrounds
import layout.ColumnScope
import layout.Sizing
import material.Dividers
import material.MenuItems
import misc.Helpers
import predicate.util.ModifierCompanion
import shapes.Shapes
import style.ThemeLocals
import app.navstate.TextStyle
import app.session2.ThemeColors

/**
 * items and labels are read with the same index, so labels needs at least as many entries as items
 * or labels[index] throws; a null label becomes an empty string.
 */
class InvoiceMenuContent(
    val items: ArrayList<String>,
    val labels: List<String?>,
    val onItemSelected: (Int) -> Unit,
    val textColor: Long,
    val styles: TextStyle,
    val scope: MutableValueHolder
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int
    ) {
        val composer = p2 as ComposerImpl
        // The body runs only when shouldExecute returns true; it gets the low bit of p3 and
        // whether p3 masked with 0x11 differs from 16, so p3 = 16 passes false as the second
        // argument. Otherwise skipToGroupEnd skips the whole group.
        if (composer.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
            items.forEachIndexed { index, item ->
                val fillWidth = Sizing.fillMaxWidth(ModifierCompanion.INSTANCE)
                val themeColorsLocal = ThemeLocals.LOCAL_THEME_COLORS
                // When no ThemeColors is provided, null is passed on to Helpers.toColor for the
                // background.
                val themeColors = composer.consume(themeColorsLocal) as ThemeColors?
                val background = Backgrounds.background(
                    fillWidth,
                    Helpers.toColor(themeColors?.backgrounds()?.itemBackground()),
                    Shapes.RECTANGLE
                )
                val modifier = Helpers.withLabel(background, labels[index] ?: "", composer)
                val text = ComposableLambdas.rememberComposableLambda(
                    917871352,
                    MenuItemContent(item, textColor, styles, 0),
                    composer
                )
                // Uses or rather than || so both checks always run; the click action is rebuilt
                // when either reports a change or nothing has been remembered yet.
                val changed = composer.changed(onItemSelected) or composer.changedInt(index)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Composers.EMPTY) {
                    onClick = SelectItemAction(scope, onItemSelected, index)
                    composer.updateRememberedValue(onClick)
                }
                MenuItems.dropdownMenuItem(
                    text,
                    onClick as () -> Unit,
                    modifier,
                    null,
                    false,
                    null,
                    null,
                    composer,
                    6,
                    504
                )
                // Dividers follow every item but the last, so with 3 items they come after indexes
                // 0 and 1 only. Both branches open a replace group, with different keys, so the
                // composer finds a group here either way.
                if (items.size - 1 != index) {
                    composer.startReplaceGroup(-1695520622)
                    val borderWidth = Dimensions.dimensionResource(
                        composer,
                        R.dimen.invoice_overview_invoice_item_border
                    )
                    val borderColors = composer.consume(themeColorsLocal) as ThemeColors?
                    Dividers.horizontalDivider(
                        null,
                        borderWidth,
                        Helpers.toColor(borderColors?.borders()?.d()),
                        composer,
                        0,
                        1
                    )
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-1695266918)
                    composer.endGroup(false)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
