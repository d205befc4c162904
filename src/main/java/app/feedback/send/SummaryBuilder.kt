/*
 * Joins titled sections into one text and tracks whether a mandatory section was left empty; the
 * second constructor only carries a given flag and message.
 */
package app.feedback.send

class SummaryBuilder {
    // 0: collects titled sections into a text, 1: holds a flag and a message
    val kind: Int
    var isComplete: Boolean = false
    var text: String? = null

    constructor() {
        this.kind = 0
    }

    constructor(flag: Boolean, message: String?) {
        this.kind = 1
        this.isComplete = flag
        this.text = message
    }

    /**
     * Example: starting from null, ("Plug", "Type 2") gives "Plug:\nType 2", and a later ("Note",
     * "ok") adds a blank line then "Note:\nok". A blank mandatory section clears isComplete.
     */
    fun appendSection(title: String, content: String?, mandatory: Boolean) {
        if (content != null && !content.isBlank()) {
            if (!this.text.isNullOrBlank()) {
                this.text = this.text + "\n\n"
            }
            this.text = (this.text ?: "") + title + ":\n" + content
            return
        }
        if (mandatory) {
            this.isComplete = false
        }
    }

    /**
     * Only kind 0 returns the collected text, and a null text prints as "null".
     */
    override fun toString(): String {
        if (kind != 0) {
            return super.toString()
        }
        return this.text.toString()
    }
}
