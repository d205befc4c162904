package app.flow2

/** Result of a read that belongs to the flow keyed [flowKey]. */
open class LoadResult(val flowKey: Int)
