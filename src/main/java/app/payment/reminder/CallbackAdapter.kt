/*
 * Adapts a one-argument callback by kind: kinds 0 and 1 require a Boolean but always forward true,
 * kinds 2 to 4 cast and forward the value, and other kinds forward a String only when it is short
 * enough.
 */
package app.payment.reminder

import app.editing.x_2

class CallbackAdapter(@JvmField val callback: (Any?) -> Unit, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                o as Boolean
                callback(true)
            }
            1 -> {
                o as Boolean
                callback(true)
            }
            2 -> {
                callback(o as x_2)
            }
            3 -> {
                callback(o as String)
            }
            4 -> {
                callback(o as String?)
            }
            else -> {
                val birthdayString = o as String
                // Only strings of at most 8 characters are forwarded: 8 characters pass, 9 are
                // dropped silently.
                if (birthdayString.length <= 8) {
                    callback(birthdayString)
                }
            }
        }
    }
}
