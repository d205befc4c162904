/*
 * A ChargeEventBase built with "nps" and 1, carrying a scoreId.
 */
package app.telemetry.state

import app.events.ChargeEventBase

internal data class NpsState(val scoreId: String) : ChargeEventBase("nps", 1) {
    override fun toString(): String = "Nps(scoreId=$scoreId)"
}
