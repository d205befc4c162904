/*
 * Acts as a single callable whose integer kind selects one action to run on the object passed to
 * invoke, with the constructor's string argument as its only input. One group of kinds sets
 * accessibility semantics on a SemanticsReceiver. Another group runs one SQL statement on a
 * Connection against preference, schedule, event, constraint, occurrence, cache or message tables.
 * Kind 15 removes a key from a BooleanEmitState. Every SQL kind prepares a statement, binds the
 * argument as parameter 1, steps it and closes the statement in a finally block, so the statement
 * is released even when reading a row throws. The caller must pass an object of the type the
 * chosen kind casts to, or invoke fails with a ClassCastException.
 */
package app.storage

import app.chargingstation.ui.AppUtils
import app.chargingstation.ui.getColumnIndexOrThrow
import app.dispatch8.ConstraintEntity
import app.dispatch8.EntityRecord
import app.json.JsonValueParser
import app.prefs.LoadStateMapping
import app.semantics.SemanticsMarkers
import app.semantics.SemanticsProperties
import app.semantics.SemanticsReceiver
import app.sqlite.Connection
import app.state.BooleanEmitState
import automation.AutomationRepository
import automation.DatabaseEntity

/**
 * queryKind is not checked at construction; any value outside 0 to 20 falls through to the unread
 * message count in the else branch.
 */
class DatabaseQuery(
    val argument: String?,
    val queryKind: Int,
) : (Any?) -> Any? {

    // Schedule lookup by id
    constructor(argument: String?, repository: AutomationRepository) : this(argument, 6)

    /**
     * Returns Unit for the semantics and delete kinds, a mapped row or null for single-row reads,
     * a list for multi-row reads, and an Int or Boolean for the count and existence kinds, so
     * callers must cast the result to what their kind yields.
     */
    override fun invoke(conn: Any?): Any? = when (queryKind) {
        0 -> { val receiver = conn as SemanticsReceiver; SemanticsMarkers.markAsHeading(receiver); SemanticsProperties.setContentDescription(receiver, argument); Unit }
        // A missing id deletes nothing and still returns Unit.
        1 -> { val st = conn as Connection; val se = st.prepare("DELETE FROM preferences WHERE (`_id` == ?)"); try { se.bindText(1, argument); se.step(); Unit } finally { se.close() } }
        2 -> {
            val st = conn as Connection
            val se = st.prepare("SELECT * FROM preferences WHERE (`_id` == ?)")
            try {
                se.bindText(1, argument)
                // Column indexes are resolved before the first step, so a missing column fails
                // even when no row matches.
                val idIndex = se.getColumnIndexOrThrow("_id")
                val valueIndex = se.getColumnIndexOrThrow("value")
                // Unlike kind 6, an absent row is an error here rather than a null result.
                if (!se.step()) {
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.urbanairship.PreferenceData'.")
                }
                val id = se.getText(idIndex)
                // The id column is read as non-null, while value stays null when the stored column
                // is NULL.
                val value = if (se.isNull(valueIndex)) null else se.getText(valueIndex)
                LoadStateMapping(id, value)
            } finally { se.close() }
        }
        3 -> { val receiver = conn as SemanticsReceiver; SemanticsProperties.setContentDescription(receiver, argument); Unit }
        4 -> { val receiver = conn as SemanticsReceiver; SemanticsProperties.setContentDescription(receiver, argument); Unit }
        5 -> { val receiver = conn as SemanticsReceiver; SemanticsProperties.setContentDescription(receiver, argument); SemanticsProperties.setRole(receiver, 5); Unit }
        6 -> {
            val st = conn as Connection
            val se = st.prepare("SELECT * FROM schedules WHERE scheduleId = ?")
            try {
                se.bindText(1, argument)
                val scheduleIdIndex = se.getColumnIndexOrThrow("scheduleId")
                val groupIndex = se.getColumnIndexOrThrow("group")
                val executionCountIndex = se.getColumnIndexOrThrow("executionCount")
                val preparedScheduleInfoIndex = se.getColumnIndexOrThrow("preparedScheduleInfo")
                val scheduleIndex = se.getColumnIndexOrThrow("schedule")
                val scheduleStateIndex = se.getColumnIndexOrThrow("scheduleState")
                val scheduleStateChangeDateIndex = se.getColumnIndexOrThrow("scheduleStateChangeDate")
                val triggerInfoIndex = se.getColumnIndexOrThrow("triggerInfo")
                val triggerSessionIdIndex = se.getColumnIndexOrThrow("triggerSessionId")
                val associatedDataIndex = se.getColumnIndexOrThrow("associatedData")
                // No matching schedule yields null instead of throwing; only the first matching
                // row is read.
                if (se.step()) {
                    val scheduleId = se.getText(scheduleIdIndex)
                    val group = if (se.isNull(groupIndex)) null else se.getText(groupIndex)
                    // executionCount is read as a 64-bit integer and truncated to Int.
                    val executionCount = se.getLong(executionCountIndex).toInt()
                    val preparedScheduleInfo = JsonValueParser.parse(if (se.isNull(preparedScheduleInfoIndex)) null else se.getText(preparedScheduleInfoIndex))
                    // Of the four JSON columns, only schedule must parse to a non-null value; a
                    // null result throws, while preparedScheduleInfo, triggerInfo and
                    // associatedData may stay null.
                    val schedule = JsonValueParser.parse(if (se.isNull(scheduleIndex)) null else se.getText(scheduleIndex))
                        ?: throw IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
                    val scheduleState = se.getText(scheduleStateIndex)
                    val scheduleStateChangeDate = se.getLong(scheduleStateChangeDateIndex)
                    val triggerInfo = JsonValueParser.parse(if (se.isNull(triggerInfoIndex)) null else se.getText(triggerInfoIndex))
                    val triggerSessionId = if (se.isNull(triggerSessionIdIndex)) null else se.getText(triggerSessionIdIndex)
                    val associatedData = JsonValueParser.parse(if (se.isNull(associatedDataIndex)) null else se.getText(associatedDataIndex))
                    DatabaseEntity(scheduleId, group, executionCount, preparedScheduleInfo, schedule, scheduleState, scheduleStateChangeDate, triggerInfo, triggerSessionId, associatedData)
                } else null
            } finally { se.close() }
        }
        // group is quoted because it is an SQL keyword; this removes every schedule in the group,
        // not just one.
        7 -> { val st = conn as Connection; val se = st.prepare("DELETE FROM schedules WHERE `group` = ?"); try { se.bindText(1, argument); se.step(); Unit } finally { se.close() } }
        8 -> { val st = conn as Connection; val se = st.prepare("DELETE FROM events WHERE eventId = ?"); try { se.bindText(1, argument); se.step(); Unit } finally { se.close() } }
        // Returns the changed-row count that AppUtils reports for the connection, read after the
        // delete has stepped.
        9 -> { val st = conn as Connection; val se = st.prepare("DELETE FROM events WHERE sessionId = ?"); try { se.bindText(1, argument); se.step(); (AppUtils.getChangedRowCount(st)) } finally { se.close() } }
        10 -> {
            val st = conn as Connection
            val se = st.prepare("SELECT * FROM constraints WHERE (constraintId = ? )")
            try {
                se.bindText(1, argument)
                val idIndex = se.getColumnIndexOrThrow("id")
                val constraintIdIndex = se.getColumnIndexOrThrow("constraintId")
                val countIndex = se.getColumnIndexOrThrow("count")
                val rangeIndex = se.getColumnIndexOrThrow("range")
                // Only the first row matching constraintId is mapped; no match gives null.
                if (se.step()) {
                    val e = ConstraintEntity()
                    e.id = se.getLong(idIndex).toInt()
                    e.constraintId = if (se.isNull(constraintIdIndex)) null else se.getText(constraintIdIndex)
                    e.count = se.getLong(countIndex).toInt()
                    e.range = se.getLong(rangeIndex)
                    e
                } else null
            } finally { se.close() }
        }
        11 -> {
            val st = conn as Connection
            // Occurrences come back oldest first by timeStamp; no match gives an empty list, not
            // null.
            val se = st.prepare("SELECT * FROM occurrences WHERE parentConstraintId = ? ORDER BY timeStamp ASC")
            try {
                se.bindText(1, argument)
                val idIndex = se.getColumnIndexOrThrow("id")
                val parentConstraintIdIndex = se.getColumnIndexOrThrow("parentConstraintId")
                val timeStampIndex = se.getColumnIndexOrThrow("timeStamp")
                val list = mutableListOf<EntityRecord>()
                while (se.step()) {
                    val e = EntityRecord()
                    e.id = se.getLong(idIndex).toInt()
                    e.parentConstraintId = if (se.isNull(parentConstraintIdIndex)) null else se.getText(parentConstraintIdIndex)
                    e.timeStamp = se.getLong(timeStampIndex)
                    list.add(e)
                }
                list
            } finally { se.close() }
        }
        // A null argument is replaced before setContentDescription, unlike the other semantics
        // kinds, which pass it through as is.
        12 -> { val receiver = conn as SemanticsReceiver; SemanticsProperties.setContentDescription(receiver, argument ?: ""); Unit }
        13 -> { val receiver = conn as SemanticsReceiver; SemanticsProperties.setContentDescription(receiver, argument); Unit }
        14 -> { val receiver = conn as SemanticsReceiver; SemanticsProperties.setContentDescription(receiver, argument); SemanticsProperties.setRole(receiver, 5); Unit }
        // The states map is copied before the removal, so the current state object is not changed;
        // an absent key leaves the copy equal to the original, and a new state is still built
        // through withStates.
        15 -> { val current = conn as BooleanEmitState; val map = current.states.toMutableMap(); map.remove(argument); BooleanEmitState.withStates(current, map) }
        16 -> { val st = conn as Connection; val se = st.prepare("delete from cacheItems where `key` = ?"); try { se.bindText(1, argument); se.step(); Unit } finally { se.close() } }
        17 -> { SemanticsProperties.setContentDescription(conn as SemanticsReceiver, argument); Unit }
        18 -> { SemanticsProperties.setContentDescription(conn as SemanticsReceiver, argument); Unit }
        // EXISTS yields one row holding 0 or 1, which is mapped to false or true; the false
        // fallback covers a step that returns no row.
        19 -> { val st = conn as Connection; val se = st.prepare("SELECT EXISTS(SELECT 1 FROM richpush WHERE message_id = ?)"); try { se.bindText(1, argument); (if (se.step()) se.getLong(0).toInt() != 0 else false) } finally { se.close() } }
        20 -> {
            val st = conn as Connection
            // The argument is a time string compared with SQLite datetime(). Messages with no
            // expiration, or an expiration at or after it, are kept, and rows flagged deleted are
            // left out. The else branch applies the same filter but counts unread rows instead of
            // listing ids.
            val se = st.prepare("SELECT message_id FROM richpush WHERE (expiration_timestamp IS NULL OR datetime(expiration_timestamp) >= datetime(?)) AND deleted = 0")
            try {
                se.bindText(1, argument)
                val list = mutableListOf<String>()
                while (se.step()) { list.add(se.getText(0)) }
                list
            } finally { se.close() }
        }
        else -> { val st = conn as Connection; val se = st.prepare("SELECT COUNT(*) FROM richpush WHERE unread = 1 AND (expiration_timestamp IS NULL OR datetime(expiration_timestamp) >= datetime(?)) AND deleted = 0"); try { se.bindText(1, argument); (if (se.step()) se.getLong(0).toInt() else 0) } finally { se.close() } }
  }
}
