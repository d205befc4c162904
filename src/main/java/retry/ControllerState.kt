package retry

/**
 * The state of a [RetryController]: RETRYING asks for a (new) load, IDLE is set once the load has
 * delivered.
 */
enum class ControllerState {
    IDLE,
    RETRYING,
}
