/*
 * Packs eleven composable bodies into one two-argument callback. The kind picks the body, and the
 * five Any? slots plus enabled are cast to that body's parameters. The caller passes the composer
 * as p1; kinds 1 and 4 also read the changed bitmask from p2 and emit their content inline against
 * ComposerEngine. The other kinds forward to a screen or component function with flags computed
 * from a fixed constant. The secondary constructors spread named parameters into the generic slots
 * and fix the kind, so the slot each branch reads must match the constructor that built the
 * object.
 */
package app.actions

import anchors.AnchorModifiers
import anchors.AnchorRegistry
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import args.ScreenArgs
import buttons.IconButtons
import callbacks.BiCallback
import callbacks.Callback
import cards.ActionCards
import cards.InfoCards
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.invoice.navigation.InvoiceNavigation
import components.LabeledInputs
import components.QuickFilterButtons
import composables.ContentLambda
import core.NoResult
import details.DetailActions
import details.DetailState
import entries.Entry
import helpers.ComposeHelpers
import items.ItemState
import kotlin.jvm.internal.h_2
import layout.Arrangements
import layout.BoxPolicies
import layout.RowPolicies
import layout.Sizing
import lists.ListState
import material.Dividers
import navigation.NavigationController
import node.NodeOps
import options.OptionItem
import panels.DetailPanels
import quickfilter.QuickFilterState
import rows.OptionRows
import runtime.ComposeUtils
import runtime.ComposerApi
import runtime.ComposerEngine
import runtime.Slots
import screens.ScreenContent
import sheets.BottomSheets
import shared.TextFields
import text.InputOptions
import app.legaldocument.Alignments
import app.legaldocument.BaseModifier
import app.legaldocument.Modifiers
import app.legaldocument.UiModifier
import unnamed.CallbackAction

/**
 * Kinds 0 through 9 have their own branches, and any other value, such as the 10 set by one
 * constructor, renders the invoice screen.
 */
class ComposeLambda(
    val target: Any?,
    val source: Any?,
    val onClick: Any?,
    val onAction: Any?,
    val enabled: Boolean,
    val onResult: Any?,
    changed: Int,
    val kind: Int,
) : BiCallback {

    /**
     * Puts quickState into the onResult slot and fixes kind 1; branch 1 reads it back from
     * onResult as a QuickFilterState.
     */
    constructor(
        anchors: AnchorRegistry,
        modifier: UiModifier,
        enabled: Boolean,
        onClick: Callback,
        quickState: QuickFilterState,
        onAction: Callback,
    ) : this(anchors, modifier, onClick, onAction, enabled, quickState, 0, 1)

    /**
     * Stores navigator in target, args in source and reference in the onAction slot, and fixes
     * kind 10, which reaches the invoice branch.
     */
    constructor(
        args: ScreenArgs,
        navigator: NavigationController,
        reference: h_2,
        enabled: Boolean,
        onClick: Callback,
        content: BiCallback,
        changed: Int,
    ) : this(navigator, args, onClick, reference, enabled, content, changed, 10)

    /**
     * Stores entry in target and onSecondary in source; branch 5 passes that source slot last, as
     * the sixth argument.
     */
    constructor(
        entry: Entry,
        enabled: Boolean,
        onClick: Callback,
        onAction: Callback,
        onResult: Callback,
        onSecondary: Callback,
        changed: Int,
    ) : this(entry, onSecondary, onClick, onAction, enabled, onResult, changed, 5)

    /**
     * Stores container in target, view in source and content in onResult, and fixes kind 4.
     */
    constructor(
        onClick: Callback,
        container: ViewGroup,
        view: ComposeView,
        onAction: Callback,
        enabled: Boolean,
        content: ContentLambda,
    ) : this(container, view, onClick, onAction, enabled, content, 0, 4)

    /**
     * Puts onChange into the onClick slot and list into the onAction slot, and fixes kind 3, which
     * casts them back to Function1 and ListState.
     */
    constructor(
        modifier: UiModifier,
        item: ItemState,
        enabled: Boolean,
        onChange: Function1<*, *>,
        list: ListState,
        content: BiCallback,
        changed: Int,
    ) : this(modifier, item, onChange, list, enabled, content, changed, 3)

    /**
     * Puts actions into the onResult slot and fixes kind 8, which passes it third.
     */
    constructor(
        modifier: UiModifier,
        state: DetailState,
        actions: DetailActions,
        onClick: Callback,
        onAction: Callback,
        enabled: Boolean,
        changed: Int,
    ) : this(modifier, state, onClick, onAction, enabled, actions, changed, 8)

    /**
     * Puts onSelect into the onResult slot and fixes kind 9, which passes it before the two
     * callbacks.
     */
    constructor(
        modifier: UiModifier,
        option: OptionItem,
        enabled: Boolean,
        onSelect: Function1<*, *>,
        onClick: Callback,
        onAction: Callback,
        changed: Int,
    ) : this(modifier, option, onClick, onAction, enabled, onSelect, changed, 9)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // The flags come from ComposeUtils.changedFlags(1) rather than from p2, so the
            // forwarded call gets a value derived from the same constant on every call.
            0 -> ScreenContent.filterContent(
                target as NavigationController,
                source as FilterViewModel,
                onClick as Callback,
                onAction as Callback,
                enabled,
                onResult as Callback,
                p1 as ComposerApi,
                ComposeUtils.changedFlags(1),
            )
            1 -> {
                val anchors = target as AnchorRegistry
                val modifier = source as UiModifier
                val onFilterClick = onClick as Callback
                val quickState = onResult as QuickFilterState
                val onQuickClick = onAction as Callback
                val changed = p2 as Int
                val composer = p1 as ComposerEngine
                // Only the low two bits of changed feed the decision. Bit 0 is passed as the first
                // argument, and the second is true unless both bits together equal 2. For example,
                // changed = 2 passes (0, false) and changed = 3 passes (1, true).
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Row with the anchored filter button and the anchored quick filter button
                    val rowPolicy = RowPolicies.rowPolicy(
                        Arrangements.HORIZONTAL_DEFAULT,
                        Alignments.VERTICAL_DEFAULT,
                        composer,
                        48,
                    )
                    val rowHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocals()
                    val base = BaseModifier.INSTANCE
                    val rowModifier = Modifiers.materialize(composer, base)
                    val factory = NodeOps.CONSTRUCTOR
                    // Each node in this row follows the same sequence: start a reusable node,
                    // create it from the factory when inserting or reuse the existing one
                    // otherwise, then set its measure policy, locals, key hash, apply block and
                    // modifier. The same sequence repeats for both boxes below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.SET_MEASURE_POLICY
                    ComposeUtils.set(composer, rowPolicy, setPolicy)
                    val setLocals = NodeOps.SET_LOCALS
                    ComposeUtils.set(composer, rowLocals, setLocals)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    ComposeUtils.setKeyHash(composer, rowHash, setKeyHash)
                    val applyNode = NodeOps.SET_ON_APPLY
                    ComposeUtils.applyBlock(composer, applyNode)
                    val setModifier = NodeOps.SET_MODIFIER
                    ComposeUtils.set(composer, rowModifier, setModifier)

                    // The box receives the base modifier tagged with the "anchor_filter_button"
                    // key and the registry. The caller's modifier goes to the icon button inside
                    // the box, not to the box itself.
                    val filterAnchor = AnchorModifiers.anchor(base, "anchor_filter_button", anchors)
                    val boxAlignment = Alignments.BOX_DEFAULT
                    val filterPolicy = BoxPolicies.boxPolicy(boxAlignment, false)
                    val filterHash = composer.compoundKeyHash.hashCode()
                    val filterLocals = composer.currentLocals()
                    val filterModifier = Modifiers.materialize(composer, filterAnchor)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(composer, filterPolicy, setPolicy)
                    ComposeUtils.set(composer, filterLocals, setLocals)
                    // Unlike the row, the key hash and the apply block are set here through one
                    // helper call instead of two separate ones.
                    ComposeHelpers.updateKeyHash(filterHash, composer, setKeyHash, composer, applyNode)
                    ComposeUtils.set(composer, filterModifier, setModifier)
                    IconButtons.iconButton(
                        modifier,
                        R.drawable.ic24_filter_hor,
                        0L,
                        enabled,
                        null,
                        onFilterClick,
                        composer,
                        0,
                        52,
                    )
                    // Closes only the filter box, so the divider below is emitted as a sibling
                    // between the two boxes, inside the still-open row.
                    composer.endNode(true)

                    // The divider is sized with a width of 24 on the base modifier, not on the
                    // caller's modifier.
                    Dividers.divider(Sizing.width(base, 24), 0.0f, 0L, composer, 6, 6)

                    // The same anchoring is used as for the filter box, but with the
                    // "anchor_quick_button" key, and the box policy is rebuilt from the shared
                    // alignment.
                    val quickAnchor = AnchorModifiers.anchor(base, "anchor_quick_button", anchors)
                    val quickPolicy = BoxPolicies.boxPolicy(boxAlignment, false)
                    val quickHash = composer.compoundKeyHash.hashCode()
                    val quickLocals = composer.currentLocals()
                    val quickModifier = Modifiers.materialize(composer, quickAnchor)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(composer, quickPolicy, setPolicy)
                    ComposeUtils.set(composer, quickLocals, setLocals)
                    ComposeHelpers.updateKeyHash(quickHash, composer, setKeyHash, composer, applyNode)
                    ComposeUtils.set(composer, quickModifier, setModifier)
                    QuickFilterButtons.quickFilterButton(modifier, quickState, onQuickClick, composer, 0)
                    // The first endNode closes the quick filter box and the second closes the row,
                    // balancing the three startReusableNode calls in this branch.
                    composer.endNode(true)
                    composer.endNode(true)
                } else {
                    // When the check above fails, the whole group is skipped and nothing in this
                    // branch is emitted.
                    composer.skipToGroupEnd()
                }
                return NoResult.VALUE
            }
            // Here source is the field's text and onAction is a second string. The flags are
            // derived from the constant 3073 instead of 1.
            2 -> TextFields.textField(
                target as UiModifier,
                source as String,
                onClick as InputOptions,
                onAction as String,
                enabled,
                onResult as Function1<*, *>,
                p1 as ComposerApi,
                ComposeUtils.changedFlags(3073),
            )
            3 -> ScreenContent.itemsContent(
                target as UiModifier,
                source as ItemState,
                enabled,
                onClick as Function1<*, *>,
                onAction as ListState,
                onResult as BiCallback,
                p1 as ComposerApi,
                ComposeUtils.changedFlags(1),
            )
            4 -> {
                val click = onClick as Callback
                val container = target as ViewGroup
                val view = source as ComposeView
                val action = onAction as Callback
                val content = onResult as ContentLambda
                val changed = p2 as Int
                val composer = p1 as ComposerEngine
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Uses the non-short-circuit or, so all three change checks run on every pass
                    // instead of stopping at the first true.
                    val invalid = composer.changed(click) or
                        composer.changedInstance(container) or
                        composer.changedInstance(view)
                    var remembered = composer.rememberedValue()
                    // The action is rebuilt only when click, container or view changed, or when
                    // the slot is still empty; otherwise the instance stored on an earlier pass is
                    // reused.
                    if (invalid || remembered === Slots.EMPTY) {
                        // Wraps the same click, container and view, and is stored so the next pass
                        // can return it from rememberedValue.
                        remembered = CallbackAction(click, 19, container, view)
                        composer.updateRememberedValue(remembered)
                    }
                    // The remembered action goes in as the second argument and the caller's action
                    // as the third.
                    BottomSheets.bottomSheet(
                        null,
                        remembered as Callback,
                        action,
                        null,
                        enabled,
                        content,
                        composer,
                        0,
                        9,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return NoResult.VALUE
            }
            // The source slot holds the onSecondary callback from the constructor and is passed
            // last.
            5 -> ActionCards.actionCard(
                target as Entry,
                enabled,
                onClick as Callback,
                onAction as Callback,
                onResult as Callback,
                source as Callback,
                p1 as ComposerApi,
                ComposeUtils.changedFlags(1),
            )
            // This component takes the flags and composer first and the modifier near the end. The
            // three strings come from source, onClick and onAction, in that order.
            6 -> LabeledInputs.labeledInput(
                ComposeUtils.changedFlags(3073),
                p1 as ComposerApi,
                source as String,
                onClick as String,
                onAction as String,
                onResult as Function1<*, *>,
                target as UiModifier,
                enabled,
            )
            // In this branch, onClick, onAction and onResult all hold strings rather than
            // callbacks.
            7 -> InfoCards.infoCard(
                target as NavigationController,
                source as ScreenArgs,
                onClick as String,
                onAction as String,
                enabled,
                onResult as String,
                p1 as ComposerApi,
                ComposeUtils.changedFlags(1),
            )
            // The actions stored in onResult are passed third, ahead of the two callbacks.
            8 -> DetailPanels.detailPanel(
                target as UiModifier,
                source as DetailState,
                onResult as DetailActions,
                onClick as Callback,
                onAction as Callback,
                enabled,
                p1 as ComposerApi,
                ComposeUtils.changedFlags(65),
            )
            // The onSelect function stored in onResult is passed fourth, before the two callbacks.
            9 -> OptionRows.optionRow(
                target as UiModifier,
                source as OptionItem,
                enabled,
                onResult as Function1<*, *>,
                onClick as Callback,
                onAction as Callback,
                p1 as ComposerApi,
                ComposeUtils.changedFlags(1),
            )
            else -> InvoiceNavigation.invoiceScreen(
                source as ScreenArgs,
                target as NavigationController,
                onAction as h_2,
                enabled,
                onClick as Callback,
                onResult as BiCallback,
                p1 as ComposerApi,
                ComposeUtils.changedFlags(1),
            )
        }
        // Every forwarding branch discards its callee's result, so invoke always yields
        // NoResult.VALUE; kinds 1 and 4 return the same value early.
        return NoResult.VALUE
    }
}
