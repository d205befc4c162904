/*
 * A plain NoticeMessage whose toString prints as Neutral(message=...).
 */
package app.coroutines4

data class NeutralMessage(val message: String) : NoticeMessage {
    override fun toString(): String = "Neutral(message=$message)"
}
