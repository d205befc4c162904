/*
 * Emits the rows of a dropdown menu through a composer: one menu item per entry in items, with a
 * divider between neighbouring rows. invoke gets the composer in p2 and its change bits in p3, and
 * it either runs the body or skips the whole group. Each row pairs a label built from labels,
 * leading content built from the item text and selectedId, a remembered click action bound to
 * onSelect, the row index, callbacks and scope, and trailing content bound to dataId and scope.
 * The two kind branches run the same steps and differ only in their fixed keys and the variant
 * numbers given to the helper lambdas.
 */
package app.invoice.ui3

import com.bravara.ev.R
import composelambda.ComposableLambdas
import core.VoidResult
import decoration.BackgroundModifiers
import functional.Action
import functional.TriFunction
import graphics.ShapeDefaults
import layout.SizeModifiers
import locals.UiLocals
import material.Dividers
import material.MenuItems
import modifier.BaseModifier
import overview.ItemTextContent
import resources.Dimensions
import runtime.Composing
import runtime.ComposingImpl
import runtime.IndexState
import runtime.SlotMarkers
import runtime.ValueState
import theme.ThemeConfig
import typography.TypeStyle
import app.ui.compose4.UiHelpers

/**
 * Kind 0 selects one variant and any other kind selects the second. items and labels are read by
 * the same index, so labels must be at least as long as items.
 */
class DropdownItemsContent(
    val kind: Int,
    val selectedId: Long,
    val dataId: Long,
    val callbacks: ValueState,
    val scope: IndexState,
    val style: TypeStyle,
    val items: List<*>,
    val labels: List<*>,
    val onSelect: Function1<*, *>
) : TriFunction {

    /**
     * p1 is not read; p2 must be a ComposingImpl and p3 an Int, or the casts throw
     * ClassCastException. The result is always VoidResult.instance.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        when (this.kind) {
            0 -> {
                val composer: Composing = p2 as Composing
                val composerIndex: Int = p3 as Int
                // shouldExecute receives bit 0 of p3 and whether bits 0 and 4 differ from the
                // pattern where only bit 4 is set; when it returns false, nothing is emitted and
                // skipRest below runs instead.
                if ((composer as ComposingImpl).shouldExecute(composerIndex and 1, (composerIndex and 0x11) != 16)) {
                    for (indexedValue in items.withIndex()) {
                        val label = indexedValue.value as String
                        // A missing labels entry throws IndexOutOfBoundsException, while a null
                        // entry falls back to an empty string; every items entry must be a String
                        // or the cast above throws.
                        val labelText = labels[indexedValue.index] as String? ?: ""
                        // The label gets a full-width rectangular background in the theme
                        // palette's background colour, and colorOf receives null when no theme
                        // config is provided.
                        val labelComposable = UiHelpers.withLabel(
                            BackgroundModifiers.background(
                                SizeModifiers.fillWidth(BaseModifier.instance),
                                UiHelpers.colorOf((composer.consume(UiLocals.themeConfig) as ThemeConfig?)?.palette()?.backgroundColor()),
                                ShapeDefaults.rectangle
                            ),
                            labelText,
                            composer
                        )
                        // The leading content lambda is remembered under a fixed key and shows the
                        // item text against selectedId in the shared style; this branch uses
                        // variant 1.
                        val leadingIconComposable = ComposableLambdas.rememberLambda(
                            -1707095250,
                            ItemTextContent(
                                label,
                                selectedId,
                                style,
                                1
                            ),
                            composer
                        )
                        val onClickLambda = onSelect
                        val clickChanged = composer.changedObject(onClickLambda)
                        val indexChanged = composer.changedInt(indexedValue.index)
                        var lambdaInstance = composer.rememberedSlot()
                        // The click action is rebuilt only when onSelect or the row index changed,
                        // or when the slot still holds the empty marker on first composition;
                        // otherwise the stored action is reused. The non-short-circuit or makes
                        // both change checks run on every pass.
                        if ((clickChanged or indexChanged) || lambdaInstance === SlotMarkers.empty) {
                            lambdaInstance = ItemClickAction(onClickLambda, indexedValue.index, callbacks, scope, 0)
                            composer.updateRememberedSlot(lambdaInstance)
                        }
                        MenuItems.dropdownItem(
                            leadingIconComposable,
                            lambdaInstance as Action,
                            labelComposable,
                            ComposableLambdas.rememberLambda(-89390422, ItemTrailingContent(indexedValue.index, dataId, scope, 0), composer),
                            false,
                            null,
                            null,
                            composer,
                            24582,
                            488
                        )
                        // Dividers go only between rows: with three items, indices 0 and 1 get one
                        // and index 2 does not, and an empty items list emits nothing.
                        val lastIndex = items.size - 1
                        if (lastIndex != indexedValue.index) {
                            composer.startGroup(759913448)
                            // The divider thickness comes from a dimension resource and its colour
                            // from the theme's border settings, which are null when no theme
                            // config is set.
                            val borderThickness = Dimensions.dimension(composer, R.dimen.invoice_overview_invoice_item_border)
                            val borderColor = UiHelpers.colorOf((composer.consume(UiLocals.themeConfig) as ThemeConfig?)?.borders()?.d())
                            Dividers.horizontal(null, borderThickness, borderColor, composer, 0, 1)
                            composer.endGroup(false)
                        } else {
                            // The last row still opens and closes an empty group under its own
                            // key, so each row emits a group in either case.
                            composer.startGroup(760217124)
                            composer.endGroup(false)
                        }
                    }
                } else {
                    // When the body is skipped, skipRest is the only call made on this pass.
                    composer.skipRest()
                }
                return VoidResult.instance
            }
            else -> {
                // Any kind other than 0 runs the same row loop with different keys,
                // ItemTextContent variant 3, and variant 2 for the click and trailing lambdas, so
                // a change to the row steps has to be made in both branches.
                val composer: Composing = p2 as Composing
                val composerIndex: Int = p3 as Int
                if ((composer as ComposingImpl).shouldExecute(composerIndex and 1, (composerIndex and 0x11) != 16)) {
                    for (indexedValue in items.withIndex()) {
                        val label = indexedValue.value as String
                        val labelText = labels[indexedValue.index] as String? ?: ""
                        val labelComposable = UiHelpers.withLabel(
                            BackgroundModifiers.background(
                                SizeModifiers.fillWidth(BaseModifier.instance),
                                UiHelpers.colorOf((composer.consume(UiLocals.themeConfig) as ThemeConfig?)?.palette()?.backgroundColor()),
                                ShapeDefaults.rectangle
                            ),
                            labelText,
                            composer
                        )
                        val leadingIconComposable = ComposableLambdas.rememberLambda(
                            -2026164369,
                            ItemTextContent(
                                label,
                                selectedId,
                                style,
                                3
                            ),
                            composer
                        )
                        val onClickLambda = onSelect
                        val clickChanged = composer.changedObject(onClickLambda)
                        val indexChanged = composer.changedInt(indexedValue.index)
                        var lambdaInstance = composer.rememberedSlot()
                        if ((clickChanged or indexChanged) || lambdaInstance === SlotMarkers.empty) {
                            // Variant 2 here pairs with the trailing content's variant 2 below,
                            // just as variant 0 does in the first branch.
                            lambdaInstance = ItemClickAction(onClickLambda, indexedValue.index, callbacks, scope, 2)
                            composer.updateRememberedSlot(lambdaInstance)
                        }
                        MenuItems.dropdownItem(
                            leadingIconComposable,
                            lambdaInstance as Action,
                            labelComposable,
                            ComposableLambdas.rememberLambda(-1251845909, ItemTrailingContent(indexedValue.index, dataId, scope, 2), composer),
                            false,
                            null,
                            null,
                            composer,
                            24582,
                            488
                        )
                        val lastIndex = items.size - 1
                        // Same divider rule as the first branch: every row but the last is
                        // followed by one.
                        if (lastIndex != indexedValue.index) {
                            composer.startGroup(238060871)
                            val borderThickness = Dimensions.dimension(composer, R.dimen.invoice_overview_invoice_item_border)
                            val borderColor = UiHelpers.colorOf((composer.consume(UiLocals.themeConfig) as ThemeConfig?)?.borders()?.d())
                            Dividers.horizontal(null, borderThickness, borderColor, composer, 0, 1)
                            composer.endGroup(false)
                        } else {
                            composer.startGroup(238333795)
                            composer.endGroup(false)
                        }
                    }
                } else {
                    composer.skipRest()
                }
                return VoidResult.instance
            }
        }
    }
}
