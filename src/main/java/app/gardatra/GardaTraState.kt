package app.gardatra

/** State of the charge monitor's actions, such as stopping a session. */
interface GardaTraState
