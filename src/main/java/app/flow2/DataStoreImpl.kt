package app.flow2

/**
 * Store that PointsOfInterestLoader reads: [read] gives the result for a flag, [reader] the key
 * of the current flow and [readStations] the stored stations.
 */
interface DataStoreImpl {
    suspend fun read(flag: Boolean): LoadResult

    fun reader(): Reader

    suspend fun readStations(): Any?

    fun interface Reader {
        fun read(): Int
    }
}
