package retry

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Drives a reloadable list: setting [state] to RETRYING starts a load, and the load sets it back to
 * IDLE once its result arrived. The operator filter screen sets RETRYING when it starts.
 */
class RetryController {
    val state = MutableStateFlow(ControllerState.IDLE)
}
