/*
 * A content lambda for a swipe-to-dismiss box: it emits one layout node built from a horizontal
 * measure policy and places two AnimatedVisibility blocks inside it. The first block shows
 * DismissActionContent while enabledState is true and hands it onDismiss, scope, swipeState and
 * enabledState. The second block shows ButtonContent(labelRes, 0) only when the swipe has settled
 * at EndToStart and enabledState is false. Four transition lambdas are kept in remembered slots
 * that are read in a fixed order, so each slot's position depends on this call sequence.
 */
package app.ui.compose

import `as`.DismissActionContent
import app.ui.SwipeState
import app.ui.SwipeValue
import app.coroutines2.Composer
import app.coroutines2.ComposerEmpty2
import app.coroutines2.ComposerImpl
import app.coroutines2.MutableValueHolder
import app.coroutines2.NodeUpdater
import app.compose.screens2.ScreenContentLambda2
import kotlinx.coroutines.CoroutineScope
import l3.ComposableLambdaFactory
import q1.AnimatedVisibility
import q1.Flows
import predicate.util.Alignment
import predicate.util.AlignmentVertical
import s4.ComposeNodeSetters
import app.layout2.Arrangements
import app.layout2.BoxLayoutBuilder
import app.layout2.SizeKt
import app.layout2.SwipeToDismissBoxScope

class SwipeToDismissContent(
    @JvmField val swipeState: SwipeState,
    @JvmField val enabledState: MutableValueHolder<Boolean>,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val scope: CoroutineScope,
    @JvmField val labelRes: Int
) : (SwipeToDismissBoxScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        swipeToDismissBoxScope: SwipeToDismissBoxScope,
        composer: Composer,
        n: Int
    ) {
        composer as ComposerImpl
        if (composer.ownersEqual2(n and 1, (n and 0x11) != 16)) {
            val state = swipeState
            var statusCardId = state.currentValue == SwipeValue.EndToStart
            val layoutContainer = SizeKt.baseModifier
            val boxL = Alignment.vertical
            val year = BoxLayoutBuilder.measurePolicy(Arrangements.horizontal, boxL, composer, 54)
            val id = composer.keyHash.hashCode()
            val place = composer.localMap()
            val place2 = AlignmentVertical.materialize(composer, layoutContainer)
            val composeNode = ComposeNodeSetters.nodeFactory
            // When inserting, a node is created from nodeFactory; otherwise the existing node is
            // reused. The node opened here is closed by composer.end(true) at the end of this
            // branch.
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(composeNode)
            } else {
                composer.reuseNode()
            }
            val composer2 = ComposeNodeSetters.setMeasurePolicy
            // The node receives its measure policy, locals, key hash, update callback and modifier
            // in this order.
            NodeUpdater.update(composer, year, composer2)
            val state2 = ComposeNodeSetters.setLocals
            NodeUpdater.update(composer, place, state2)
            NodeUpdater.updateHash(composer, id, ComposeNodeSetters.setKeyHash)
            NodeUpdater.applyUpdate(composer, ComposeNodeSetters.onUpdate)
            NodeUpdater.update(composer, place2, ComposeNodeSetters.setModifier)
            val enabled = enabledState
            val predicate = enabled.value
            val empty = ComposerEmpty2.EMPTY
            // EMPTY marks an unfilled slot, so ScreenContentLambda2(11) is created once and the
            // same instance is returned on later passes. Adding or removing a rememberedValue call
            // shifts which slot each of the four reads hits.
            var targetState = composer.rememberedValue()
            if (targetState === empty) {
                targetState = ScreenContentLambda2(11)
                composer.updateRememberedValue(targetState)
            }
            // Joins the enter transition built from the remembered lambda with enterDefault(null,
            // 3); the exit spec below mirrors it.
            val tmpTransitionData = Flows.enterWith(targetState as (Int) -> Int)
                .plus(Flows.enterDefault(null, 3))
            var targetPackageName = composer.rememberedValue()
            if (targetPackageName === empty) {
                targetPackageName = ScreenContentLambda2(11)
                composer.updateRememberedValue(targetPackageName)
            }
            val spec = Flows.exitWith(targetPackageName as (Int) -> Int)
                .plus(Flows.exitDefault(null, 3))
            // Visibility follows predicate, which was read from enabledState during this pass.
            AnimatedVisibility.animate(
                predicate,
                null,
                tmpTransitionData,
                spec,
                null,
                ComposableLambdaFactory.remember(
                    1075859973,
                    DismissActionContent(onDismiss, scope, state, enabled, 5),
                    composer
                ),
                composer,
                1600518
            )
            // enabled.value is read again here. EndToStart with false shows the button; EndToStart
            // with true, or any other swipe value, hides it. The button therefore needs the
            // opposite enabled value from the dismiss action.
            statusCardId = statusCardId && !enabled.value
            var targetState2 = composer.rememberedValue()
            if (targetState2 === empty) {
                targetState2 = ScreenContentLambda2(11)
                composer.updateRememberedValue(targetState2)
            }
            val args5 = Flows.enterWith(targetState2 as (Int) -> Int)
                .plus(Flows.enterDefault(null, 3))
            var modifierFile = composer.rememberedValue()
            if (modifierFile === empty) {
                modifierFile = ScreenContentLambda2(11)
                composer.updateRememberedValue(modifierFile)
            }
            val direction = Flows.exitWith(modifierFile as (Int) -> Int)
                .plus(Flows.exitDefault(null, 3))
            AnimatedVisibility.animate(
                statusCardId,
                null,
                args5,
                direction,
                null,
                ComposableLambdaFactory.remember(
                    -565843154,
                    ButtonContent(labelRes, 0),
                    composer
                ),
                composer,
                1600518
            )
            // Closes the node opened by startNode above; a skipped pass never opens it.
            composer.end(true)
        } else {
            composer.skipGroup()
        }
    }
}
