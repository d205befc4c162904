package app.auto.permission

/**
 * Results that the car permission screens hand back to the screen that pushed them.
 */
object PermissionService {
    enum class PermissionServiceResult {
        /** Fine or coarse location has been granted; either one is enough for the car screens. */
        APPROVED_FINE_OR_COARSE,
    }
}
