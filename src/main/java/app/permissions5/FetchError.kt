package app.permissions5

/**
 * Why the permission settings could not be loaded; the settings model holds it until a retry.
 */
data class FetchError(val cause: Throwable?)
