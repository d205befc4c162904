package app.flow2

/** Stations read at one time, with their hash (to drop repeats) and the key of their flow. */
data class DataSnapshot(val claims: Any?, val dedupHash: Int, val flowKey: Int)
