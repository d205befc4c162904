package app.telemetry.state

/**
 * State of one tracked view, named by its identifier: idle, or failed with a load status.
 */
abstract class ViewState {
    abstract val identifier: String
}
