package app.flow2

/** Result of [PointsOfInterestLoader.readWasCharging] when the read fails. */
class ReadFailureResult(flowKey: Int, readException: Throwable) : LoadResult(flowKey) {
    /**
     * Keeps the caught exception so callers can see why the read failed.
     */
    val readException: Throwable = readException
}
