/*
 * Exposes the Ctrl-pressed state of a wrapped key event as a reflective property reference,
 * reading the platform KeyEvent directly.
 */
package app.dispatch6

import app.input.KeyEventFunctions
import app.input.KeyEventWrapper
import kotlin.jvm.internal.PropertyReference1Impl

object CtrlPressedProperty : PropertyReference1Impl(KeyEventFunctions::class.java, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
    1) {
    override fun get(receiver: Any?): Any? = (receiver as KeyEventWrapper).nativeKeyEvent.isCtrlPressed
}
