package textfilters

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops emoji from typed or pasted text: characters outside the basic plane (surrogate pairs),
 * symbols of type OTHER_SYMBOL, variation selectors and the zero-width joiner that links emoji.
 */
class EmojiInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder(end - start)
        var changed = false
        var index = start
        while (index < end) {
            val codePoint = Character.codePointAt(source, index)
            val count = Character.charCount(codePoint)
            if (isEmoji(codePoint)) {
                changed = true
            } else {
                kept.appendCodePoint(codePoint)
            }
            index += count
        }
        // null keeps the input as typed.
        return if (changed) kept else null
    }

    private fun isEmoji(codePoint: Int): Boolean =
        Character.isSupplementaryCodePoint(codePoint) ||
            Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() ||
            codePoint in 0xFE00..0xFE0F ||
            codePoint == 0x200D
}
