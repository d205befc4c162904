package app.session

/**
 * Whether the signed-in session was invalidated since the data on screen was loaded; the finder
 * then drops its cached items before it refreshes them.
 */
class SessionState private constructor() {

    @Volatile
    var invalidated: Boolean = false

    companion object {
        @JvmStatic
        val instance = SessionState()
    }
}
