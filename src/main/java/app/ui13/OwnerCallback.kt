/*
 * Acts as a callback whose behaviour is chosen by kind. Kind 0 forwards an accessibility event to
 * the parent of the owner's view and returns the parent's Boolean answer. Any other kind observes
 * snapshot reads for a list state and returns Unit.
 */
package app.ui13

import android.view.accessibility.AccessibilityEvent
import app.pointer.PointerAction

class OwnerCallback(val owner: InsetsListener, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val event = value as AccessibilityEvent
                return owner.view.parent
                    .requestSendAccessibilityEvent(owner.view, event)
            }
            else -> {
                val layerState = value as ListEmitState
                // States no longer in their registry are skipped, so no reads are observed for
                // them.
                if (layerState.registry.contains(layerState)) {
                    val observer = owner.view.snapshotObserver
                    observer.readObserver.observeReads(
                        layerState,
                        owner.readCallback,
                        PointerAction(6, layerState, owner)
                    )
                }
                return Unit
            }
        }
    }
}
