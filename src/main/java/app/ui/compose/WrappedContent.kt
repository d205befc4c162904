/*
 * Wraps a ComposableLambda and routes by kind: 0 expects a SwipeToDismissBoxScope, 1 a
 * ChargingStatus, 2 an AnimatedScope, and any other value an OrderFlowStore. Each body casts the
 * first argument, throwing ClassCastException on a mismatch, and then invokes content with the
 * composer and flags 0. Neither the scope nor the incoming flags are forwarded. Kinds other than 2
 * run the ownersEqual2 test and skip the group when it returns false.
 */
package app.ui.compose

import app.coroutines2.Composer
import app.coroutines2.ComposerImpl
import l3.ComposableLambda
import q1.AnimatedScope
import app.layout2.ChargingStatus
import app.layout2.OrderFlowStore
import app.layout2.SwipeToDismissBoxScope

class WrappedContent(
    @JvmField val content: ComposableLambda,
    @JvmField val kind: Int
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (kind) {
            0 -> invokeSwipeBox(p1, p2, p3)
            1 -> invokeCard(p1, p2, p3)
            2 -> invokeAnimated(p1, p2, p3)
            else -> invokeFlowRow(p1, p2, p3)
        }
    }

    private fun invokeSwipeBox(
        firstStatusCard: Any?,
        p1: Composer,
        cardSelectorForCharging: Int
    ) {
        firstStatusCard as SwipeToDismissBoxScope
        p1 as ComposerImpl
        // The low bit is the first argument. Flags 16 make the second argument false, while flags
        // 17 make it true.
        if (p1.ownersEqual2(cardSelectorForCharging and 1, (cardSelectorForCharging and 0x11) != 16)) {
            val start: Int = 0
            content.invoke(p1, start)
        } else {
            p1.skipGroup()
        }
    }

    private fun invokeCard(
        firstStatusCard: Any?,
        topStatusCard: Composer,
        cardSelectorForCharging: Int
    ) {
        firstStatusCard as ChargingStatus
        topStatusCard as ComposerImpl
        if (topStatusCard.ownersEqual2(cardSelectorForCharging and 1, (cardSelectorForCharging and 0x11) != 16)) {
            val p1 = 0
            content.invoke(topStatusCard, p1)
        } else {
            topStatusCard.skipGroup()
        }
    }

    // Runs the content without a skip check.
    private fun invokeAnimated(
        firstStatusCard: Any?,
        topStatusCard: Composer,
        cardSelectorForCharging: Int
    ) {
        firstStatusCard as AnimatedScope
        val p1 = 0
        // The composer is passed on without the ComposerImpl cast that the other bodies make.
        content.invoke(topStatusCard, p1)
    }

    private fun invokeFlowRow(
        firstStatusCard: Any?,
        p1: Composer,
        cardSelectorForCharging: Int
    ) {
        firstStatusCard as OrderFlowStore
        p1 as ComposerImpl
        if (p1.ownersEqual2(cardSelectorForCharging and 1, (cardSelectorForCharging and 0x11) != 16)) {
            val start: Int = 0
            content.invoke(p1, start)
        } else {
            p1.skipGroup()
        }
    }
}
