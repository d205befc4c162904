package app.auth.errors

/**
 * A failure that the screen shows with its own content instead of the generic error message.
 */
interface SpecialError : ErrorInfo
