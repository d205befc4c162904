/*
 * An error NoticeMessage whose toString prints as Error(message=...).
 */
package app.coroutines4

data class ErrorMessage(val message: String) : NoticeMessage {
    override fun toString(): String = "Error(message=$message)"
}
