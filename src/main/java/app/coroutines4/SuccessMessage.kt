package app.coroutines4

/**
 * toString prints Success instead of the class name, e.g. Success(message=Saved).
 */
data class SuccessMessage(val message: String) : NoticeMessage {
    override fun toString(): String = "Success(message=$message)"
}
