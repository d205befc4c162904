/*
 * Runs one of three one-argument bodies chosen by kind, each using the two captured strings in its
 * own way. Kind 0 sets a content description joined from both strings, kind 1 returns a copy of
 * the UI state with a formatted text, and the default runs a single-row query that binds first as
 * the schedule id and second as the trigger id.
 */
package app.ui

/**
 * One-argument callback over two captured strings; [kind] selects the body:
 * 0 sets a joined content description, 1 copies the UI state with a formatted
 * text, any other value loads one trigger row by schedule id and trigger id.
 */
class TextArgFunction(
    val first: String,
    val second: String,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The source argument is ignored; kind 2 routes to the query body.
     */
    constructor(first: String, second: String, source: m20.g_2?) : this(first, second, 2)

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // For example, "Alarm" and "On" give "Alarm, On".
                a5.y_2.d(input as a5.b0_2, "$first, $second")
                return Unit
            }
            1 -> {
                val uiState = input as ct.o_2
                // first is used as the format pattern and second as its only argument, so "%s
                // items" with "3" yields "3 items".
                return ct.o_2.a(uiState, false, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, String.format(first, second), null, null, null,
                    null, null, false, false, false, false, false, -8388609, 3)
            }
            else -> {
                val connection = input as b9.a_2
                // With LIMIT 1, at most one row is read.
                val statement = connection.d0("SELECT * FROM automation_trigger_data WHERE scheduleId = ? AND triggerId = ? LIMIT 1")
                var result: Any? = null
                try {
                    statement.v(1, first)
                    statement.v(2, second)
                    val idIndex = ps.e_2.F(statement, "id")
                    val triggerIdIndex = ps.e_2.F(statement, "triggerId")
                    val scheduleIdIndex = ps.e_2.F(statement, "scheduleId")
                    val stateIndex = ps.e_2.F(statement, "state")
                    if (statement.Y()) {
                        // The id column is read as a Long and narrowed to Int.
                        val id = statement.getLong(idIndex).toInt()
                        val triggerId = statement.N(triggerIdIndex)
                        val scheduleId = statement.N(scheduleIdIndex)
                        val stateText = if (statement.isNull(stateIndex)) null else statement.N(stateIndex)
                        // A null state column, or text that v30.k_2.a maps to null, throws rather
                        // than producing a row.
                        val state = v30.k_2.a(stateText)
                            ?: throw IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
                        result = m20.m2_2(id, triggerId, scheduleId, state)
                    }
                } finally {
                    // The statement is closed on success, on the no-row case, and when an
                    // exception propagates.
                    statement.close()
                }
                return result
            }
        }
    }
}
