package app.permissions

/** The outcome of checking a runtime permission (e.g. the location permission). */
sealed interface PermissionResult

/** The permission is granted. */
object PermissionGranted : PermissionResult

/** The permission is denied; the app may ask for it. */
object PermissionDenied : PermissionResult
