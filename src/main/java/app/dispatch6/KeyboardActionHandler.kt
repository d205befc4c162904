/*
 * Turns an IME action code into a response: the onDone handler for code 7 when it is set,
 * otherwise focus moves for codes 6 and 5, or a call on softKeyboardController for code 7.
 * keyboardActions must be set before codes 2 to 7 arrive, and focusManager before codes 5 and 6,
 * or the lateinit read throws.
 */
package app.dispatch6

class KeyboardActionHandler(@JvmField val softKeyboardController: t4.g2_2?) {

    lateinit var keyboardActions: KeyboardActions

    lateinit var focusManager: x3.l_2

    fun performImeAction(imeAction: Int): Boolean {
        // Only Done carries a handler; the other actions still require keyboardActions to be set.
        val onAction = when (imeAction) {
            7 -> keyboardActions.onDone
            2 -> { keyboardActions; null }
            6 -> { keyboardActions; null }
            5 -> { keyboardActions; null }
            3 -> { keyboardActions; null }
            4 -> { keyboardActions; null }
            // Codes 1 and 0 return false; any code outside 0 to 7 throws.
            1, 0 -> null
            else -> throw IllegalStateException("invalid ImeAction")
        }

        onAction?.let {
            it.invoke(this@KeyboardActionHandler)
            return true
        }

        // Only codes 6, 5 and 7 do anything here; 7 returns false when no controller was passed.
        if (onAction == null) {
            if (imeAction == 6) {
                val manager = focusManager
                (manager as x3.o_2).i(1, true)
                return true
            } else if (imeAction == 5) {
                val manager = focusManager
                (manager as x3.o_2).i(2, true)
                return true
            } else if (imeAction == 7) {
                softKeyboardController?.let {
                    (it as t4.i1_2).a()
                    return true
                }
            }
        }

        return false
    }
}
