/*
 * A ViewState that pairs an identifier with a LoadStatus; DispatchAdapter sets it on load
 * failures.
 */
package app.telemetry.state

import app.telemetry.status.LoadStatus

data class ErrorState(
    override val identifier: String,
    val data: LoadStatus
) : ViewState() {
    override fun toString(): String = "Error(identifier=$identifier, data=$data)"
}
