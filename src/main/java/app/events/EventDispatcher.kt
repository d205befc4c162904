package app.events

import androidx.lifecycle.Observer

/**
 * The events of one list item (a BaseController): [handle] passes each event to every observer
 * that was [register]ed, in registration order, on the calling thread.
 */
class EventDispatcher {
    private val observers = mutableListOf<Observer<Any?>>()

    fun register(observer: Observer<Any?>) {
        observers.add(observer)
    }

    fun handle(event: Any?) {
        // A copy, so an observer may register another while the event is handed out.
        for (observer in observers.toList()) {
            observer.onChanged(event)
        }
    }
}
