package app.ui5

import app.events.UiEvent
import app.filter.operator.OperatorSelectedEvent

/**
 * Hands a controller's operator selections to its event handler (scope).
 */
class OperatorEventForwarder(private val controller: BaseController) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val event = p1 as UiEvent
        // Every other event type is ignored, and nothing happens if no handler is set.
        if (event is OperatorSelectedEvent) {
            val handler = controller.scope
            handler?.invoke(event)
        }
        return Unit
    }
}
