package app.charging2

/** A navigation step that the charging station details screen asks for (e.g. [OpenPoiScreen]). */
interface ChargingNavAction
