package app.flow6

/**
 * What LocationPermissionUseCase publishes: the request to ask for the location permission, and
 * the outcome once the answer arrived.
 */
object RequestLocationPermission

sealed interface LocationPermissionResult

/** The permission is granted. */
object LocationPermissionGranted : LocationPermissionResult

/** Denied for the third time or more: the app should explain why it needs the location. */
object LocationPermissionRationale : LocationPermissionResult

/** Denied (or the request failed). */
object LocationPermissionDenied : LocationPermissionResult
