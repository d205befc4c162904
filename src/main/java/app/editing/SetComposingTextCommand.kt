package app.editing

import app.navstate.AnnotatedText

/**
 * Sets the composing text replacing the current one or inserting new one if there is no
 * composition.
 *
 * After insertion the cursor is placed relative to the end of the inserted text if
 * [newCursorPosition] > 0 or relative to the start of the inserted text otherwise, and it is
 * clamped to the buffer bounds.
 */
class SetComposingTextCommand(text: String, val newCursorPosition: Int) : EditCommand {
    val buffer = AnnotatedText(text)

    override fun apply(editBuffer: EditBuffer) {
        val partStart: Int
        val partEnd: Int

        // -1 marks a buffer without composition
        if (editBuffer.compositionStart != -1) {
            partStart = editBuffer.compositionStart
            partEnd = editBuffer.compositionEnd
        } else {
            partStart = editBuffer.selectionStart
            partEnd = editBuffer.selectionEnd
        }
        editBuffer.replace(partStart, partEnd, buffer.text)

        if (buffer.text.isNotEmpty()) {
            editBuffer.setComposition(partStart, partStart + buffer.text.length)
        }

        val cursor = if (editBuffer.selectionStart == editBuffer.selectionEnd)
                         editBuffer.selectionEnd
                     else
                         -1
        val newCursor = if (newCursorPosition > 0)
                            cursor + newCursorPosition - 1  // i.e. insertion end
                        else
                            cursor + newCursorPosition - buffer.text.length  // i.e. insertion start
        val coercedNewCursor = newCursor.coerceIn(0, editBuffer.length)
        editBuffer.setSelection(coercedNewCursor, coercedNewCursor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        if ((buffer.text != other.buffer.text)) return false

        return newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int {
        return buffer.text.hashCode() * 31 + newCursorPosition
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='${buffer.text}', newCursorPosition=$newCursorPosition)"
    }
}
