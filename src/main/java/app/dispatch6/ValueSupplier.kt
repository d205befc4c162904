/*
 * Computes a Boolean on demand from a tracker. Kinds 0 and 1 both return false for a null tracker
 * and otherwise defer to the check that kind 2 performs.
 */
package app.dispatch6

import app.navstate.SelectionState
import kotlin.jvm.functions.Function0

class ValueSupplier(private val owner: PositionTracker?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val tracker = owner
                if (tracker != null) (ValueSupplier(tracker, 2).invoke() as Boolean) else false
            }
            1 -> {
                val tracker = owner
                if (tracker != null) (ValueSupplier(tracker, 2).invoke() as Boolean) else false
            }
            else -> {
                // Any kind other than 0 or 1 requires a non-null tracker. The result is true only
                // when the tracker's text equals the text in its current layout input, so a
                // missing layout result compares against null.
                val tracker = owner!!
                val ownText = tracker.text
                val currentValue = tracker.layoutResult.value as SelectionState?
                val layoutText = currentValue?.layoutInput?.text
                ownText == layoutText
            }
        }
    }
}
