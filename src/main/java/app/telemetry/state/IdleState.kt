/*
 * A ViewState holding only an identifier, printed as Idle(identifier=...).
 */
package app.telemetry.state

data class IdleState(
    override val identifier: String
) : ViewState() {
    override fun toString(): String = "Idle(identifier=$identifier)"
}
