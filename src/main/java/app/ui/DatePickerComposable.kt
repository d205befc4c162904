/*
 * Renders one pager page of a date picker. From the page index it works out which month to show,
 * then emits a box layout node for the page. It passes that month, the selection callback, the
 * range, the current selection, colors, shape, text style and locale to DatePickerLayout. It also
 * follows the composer's change-tracking protocol: whether scope and monthOffset changed is folded
 * into a dirty mask, and the whole group is skipped when nothing relevant changed.
 */
package app.ui

import app.layout.BoxPolicies
import app.modifier.Alignments
import app.modifier.ModifierMaterializer
import app.node.NodeOps
import app.nodekeys.KeyHashUpdater
import app.pager.PageScope
import app.runtime.ComposeRuntime
import app.coroutines2.Composer
import app.coroutines2.ComposerImpl
import app.charge.ui.ListState
import app.utils.MiscUtils
import app.ui.NumberFormatCache
import app.charge.ui.ZipEntryFactory
import java.time.Instant

/**
 * Shows the month page for the pager given to it
 */
class DatePickerComposable(
    val formatter: MiscUtils,
    val date: ZipEntryFactory,
    val onSelect: Function1<*, *>,
    val range: ListState,
    val selectedMillis: Long?,
    val colors: ZipTimestamp,
    val shape: Continuation2,
    val textStyle: NegationEmitState
) : Function4<PageScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: PageScope, monthOffset: Int, composer: Composer, changed: Int) {
        // The bits under mask 6 describe scope. When the caller left them unset, the composer is
        // asked, and 4 (changed) or 2 (same) is merged in.
        var dirty = if ((changed and 6) == 0) {
            (if ((composer as ComposerImpl).changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // The bits under mask 0x30 describe monthOffset in the same way, with 32 meaning changed
        // and 16 meaning same.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).changedInt(monthOffset)) 32 else 16)
        }
        val composerImpl = composer as ComposerImpl
        // The body runs unless dirty masked by 0x93 equals 146. That value needs both parameters
        // reported as same (2 and 16) plus bit 0x80 from changed; in that case the group is
        // skipped.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val nc = formatter as NumberFormatCache
            val dateValue = date

            // A positive offset adds months to the start date in NumberFormatCache.zone; for
            // example, an offset of 2 from a January start yields March. A zero or negative offset
            // shows date unchanged.
            val displayedMonth = if (monthOffset > 0) {
                nc.monthFor(
                    Instant.ofEpochMilli(dateValue.startMillis)
                        .atZone(NumberFormatCache.zone)
                        .toLocalDate()
                        .plusMonths(monthOffset.toLong())
                )
            } else {
                dateValue
            }

            // Node that hosts the month layout
            val modifier = PageScope.pageModifier(scope)
            val measurePolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
            val factory = NodeOps.factory
            // The composer creates a new node while inserting and reuses the existing one
            // otherwise. The measure policy, local map, key hash and modifier are then written
            // onto it.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            ComposeRuntime.update(composerImpl, measurePolicy, NodeOps.setMeasurePolicy)
            ComposeRuntime.update(composerImpl, localMap, NodeOps.setLocalMap)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is rewritten only on insert or when the remembered value differs from
            // the current hash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposeRuntime.update(composerImpl, materialized, NodeOps.setModifier)

            val rangeMillis = range.timeMillis
            val locale = formatter.locale
            DatePickerLayout(
                displayedMonth,
                onSelect,
                rangeMillis,
                selectedMillis,
                colors,
                shape,
                textStyle,
                locale,
                composerImpl,
                221184
            )
            // This closes the node opened by startReusableNode, so the two calls must stay paired.
            composerImpl.end(true)
        } else {
            // When the group is skipped, the page emitted earlier stays as it is.
            composerImpl.skipToGroupEnd()
        }
    }
}
