/*
 * Runs one SQL string on a b9.a_2 connection: statement.v gets each id with positions 1, 2, and so
 * on, and b gets the cutoff at idCount + 1. With three ids that is positions 1–3 and cutoff 4, so
 * idCount must match ids.size. N(0) is added to the list each time Y() returns true, and the
 * statement is closed in finally.
 */
package app.cache4

internal class CacheIdsQuery(
    private val sql: String,
    private val ids: List<String>,
    private val idCount: Int,
    private val cutoffTime: Long,
) : Function1<b9.a_2, List<String>> {

    override fun invoke(_connection: b9.a_2): List<String> {
        val statement = _connection.d0(sql)
        val result = ArrayList<String>()
        try {
            var argIndex = 1
            for (item in ids) {
                statement.v(argIndex, item)
                argIndex++
            }
            statement.b(idCount + 1, cutoffTime)
            while (statement.Y()) {
                result.add(statement.N(0))
            }
        } finally {
            statement.close()
        }
        return result
    }
}
