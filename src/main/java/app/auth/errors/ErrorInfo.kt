package app.auth.errors

/**
 * The failure of a request as the screens receive it: an auth error, a shared-API error, no
 * connection, or another error with its message.
 */
interface ErrorInfo
