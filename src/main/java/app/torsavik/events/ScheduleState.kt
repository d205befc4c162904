package app.torsavik.events

/**
 * The events of ContractEventBus, the charging-location details sheet's events (reload, confirm,
 * dismiss, retry).
 */
interface ScheduleState
