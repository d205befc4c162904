/*
 * Exposes one Unit event stream, writable through _events and read-only through events.
 */
package app.events2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SharedEvents {
    @JvmField
    val _events = MutableSharedFlow<Unit>()

    @JvmField
    val events = _events.asSharedFlow()
}
