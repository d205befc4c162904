/*
 * Subclass of e_2 that sets a to info and b to false on construction and forwards each overridden
 * callback to delegate, wrapping c's event in b_2.
 */
package app.navigation2

import androidx.appcompat.view.menu.d_2
import app.activity.b_2
import i8.e_2
import i8.g_2

class BackCallbackHandler(val delegate: d_2, info: g_2) : e_2() {

    init {
        a = info
        b = false
    }

    override fun a() {
        delegate.x()
    }

    override fun b() {
        delegate.y()
    }

    override fun c(event: i8.b_2) {
        val backEvent = b_2(event)
        delegate.z(backEvent)
    }

    override fun d(navigationEvent: i8.b_2) {
        delegate.A()
    }

}
