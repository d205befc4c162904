package app.flow2

/** A read of the flow keyed [flowKey] that has not finished yet. */
class LoadResultPending(flowKey: Int) : LoadResult(flowKey)
