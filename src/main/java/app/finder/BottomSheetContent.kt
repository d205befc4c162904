/*
 * Renders one of three bottom-sheet bodies, chosen by variant, for the host fragment and a
 * callback that hides the sheet. Each branch first works out whether the hide callback changed. It
 * then either skips to the end of its group or builds the body. The click callbacks it hands down
 * are cached and rebuilt only when the callback or the host changed. Variant 0 shows the
 * recommendation sheet with two route-mode actions, 1 emits a full-size box holding the filter
 * screen, and any other value shows the no-connection dialog.
 */
package app.finder

import app.charging.compose.NoConnectionDialog
import app.charging.compose.RecommendationInfoSheet
import app.compose.lambda.ComposeFunction3
import app.coroutines2.Composer
import app.coroutines2.ComposerConstants
import app.coroutines2.ComposerImpl
import app.coroutines2.applyNodeUpdate
import app.coroutines2.setNodeKeyHash
import app.coroutines2.setNodeValue
import app.coroutines3.FilterScreen
import app.layout.boxMeasurePolicy
import app.layout.fillMaxSize
import app.ui.Alignments
import app.ui.BaseModifier
import app.ui.materializeModifier
import app.ui.node.NodeSetters

class BottomSheetContent(
    val hostState: FinderFragment,
    val variant: Int,
) : ComposeFunction3 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(hideBottomSheetTrigger: () -> Unit, composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                var changedFlags = flags
                // Mask 6 is clear when the caller left the callback's change state unknown, so the
                // composer is asked and 4 (changed) or 2 (unchanged) is added; flags 0 with a new
                // callback give 4.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as ComposerImpl).changed(hideBottomSheetTrigger)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                // The second argument is false only when the masked flags equal 18, bit 16 plus
                // the unchanged mark; flags 4 give true.
                if (composerImpl.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // True only when bits 1 to 3 hold exactly 4, the changed mark set above or by
                    // the caller.
                    val triggerChanged = (changedFlags and 0xe) == 4
                    // Remembered callbacks are recreated only when the trigger or the host changed.
                    val primaryChanged = triggerChanged or composerImpl.changed(hostState)
                    var primaryAction = composerImpl.rememberedValue()
                    // Empty means the slot holds nothing yet, so the first pass always builds the
                    // action.
                    if (primaryChanged || primaryAction === ComposerConstants.Empty) {
                        primaryAction = ChangeRouteModeAction(hideBottomSheetTrigger, hostState, 2)
                        composerImpl.updateRememberedValue(primaryAction)
                    }
                    val secondaryChanged = composerImpl.changed(hostState) or triggerChanged
                    var secondaryAction = composerImpl.rememberedValue()
                    if (secondaryChanged || secondaryAction === ComposerConstants.Empty) {
                        secondaryAction = ChangeRouteModeAction(hideBottomSheetTrigger, hostState, 0)
                        composerImpl.updateRememberedValue(secondaryAction)
                    }
                    // The primary button gets mode 2 and the secondary mode 0, and both also carry
                    // the hide callback.
                    RecommendationInfoSheet(0, composerImpl, primaryAction as () -> Unit, secondaryAction as () -> Unit, null)
                } else {
                    // Nothing is rebuilt, so the sheet keeps what the previous pass emitted.
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                var changedFlags = flags
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as ComposerImpl).changed(hideBottomSheetTrigger)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // The node's inputs are a full-size modifier, a top-start box policy, the
                    // compound key hash and the current local values.
                    val modifier = fillMaxSize(BaseModifier.instance)
                    val measurePolicy = boxMeasurePolicy(Alignments.TopStart, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = materializeModifier(composerImpl, modifier)
                    val factory = NodeSetters.Constructor
                    // Emits the full-size layout node that hosts the filter screen.
                    composerImpl.startReusableNode()
                    // A node is created from the factory on first insertion and reused on later
                    // passes, and the setters below update it either way.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    setNodeValue(composerImpl, measurePolicy, NodeSetters.SetMeasurePolicy)
                    setNodeValue(composerImpl, localMap, NodeSetters.SetCompositionLocals)
                    setNodeKeyHash(composerImpl, keyHash, NodeSetters.SetKeyHash)
                    applyNodeUpdate(composerImpl, NodeSetters.ApplyUpdate)
                    setNodeValue(composerImpl, materialized, NodeSetters.SetModifier)
                    val triggerChanged = (changedFlags and 0xe) == 4
                    var clickAction = composerImpl.rememberedValue()
                    // The close action depends only on the hide callback and the map action only
                    // on the host, so each checks just its own input.
                    if (triggerChanged || clickAction === ComposerConstants.Empty) {
                        clickAction = ClickActionWrapper(1, hideBottomSheetTrigger)
                        composerImpl.updateRememberedValue(clickAction)
                    }
                    val hostChanged = composerImpl.changed(hostState)
                    var mapAction = composerImpl.rememberedValue()
                    if (hostChanged || mapAction === ComposerConstants.Empty) {
                        mapAction = MapActionFunction(hostState, 0)
                        composerImpl.updateRememberedValue(mapAction)
                    }
                    FilterScreen(false, clickAction as () -> Unit, mapAction as () -> Unit, composerImpl, 0, 1)
                    // Closes the node opened by startReusableNode; it comes after FilterScreen so
                    // the screen is placed inside the box.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                var changedFlags = flags
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as ComposerImpl).changed(hideBottomSheetTrigger)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val triggerChanged = (changedFlags and 0xe) == 4
                    val shouldUpdate = composerImpl.changed(hostState) or triggerChanged
                    var dialogAction = composerImpl.rememberedValue()
                    if (shouldUpdate || dialogAction === ComposerConstants.Empty) {
                        // Mode 1 is the dialog's only action.
                        dialogAction = ChangeRouteModeAction(hideBottomSheetTrigger, hostState, 1)
                        composerImpl.updateRememberedValue(dialogAction)
                    }
                    NoConnectionDialog(null, dialogAction as () -> Unit, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
