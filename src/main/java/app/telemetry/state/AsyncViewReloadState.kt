/*
 * Carries an identifier as a ViewEvent, printed as AsyncViewReload(identifier=...).
 */
package app.telemetry.state

internal data class AsyncViewReloadState(val identifier: String) : ViewEvent() {
    override fun toString(): String = "AsyncViewReload(identifier=$identifier)"
}
