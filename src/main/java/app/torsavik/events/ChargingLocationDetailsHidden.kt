package app.torsavik.events

/**
 * Sent on the SellaTor event bus when the charging location details panel closes because no
 * location could be shown (loading ended, or the connection dropped, before anything was loaded).
 */
object ChargingLocationDetailsHidden : TariffEvent
