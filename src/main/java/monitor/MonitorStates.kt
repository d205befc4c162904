package monitor

import app.gardatra.ChargingSessionsState
import app.gardatra.GardaTraState

/** No charging sessions have been fetched yet. */
object InitialChargingState : ChargingSessionsState

/** No action of the charge monitor is running or has a result to show. */
object DefaultMonitorState : GardaTraState
