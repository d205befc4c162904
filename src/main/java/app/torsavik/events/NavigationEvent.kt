package app.torsavik.events

/** An event of the map's NavigationEventBus (the tooltip bus). */
interface NavigationEvent
