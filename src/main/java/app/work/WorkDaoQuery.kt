/*
 * Packs many small operations into one function object: the integer given at construction picks a
 * branch in invoke, and the single argument is cast to whatever type that branch needs. Several
 * branches run SQL on a SqlConnection. They read work rows into WorkSpec objects, count or flag
 * rows outside states 2, 3 and 5, reset schedule timestamps, and list, read or clear preferences,
 * each closing its statement in a finally block. Other branches build DeleteSurroundingText
 * commands from an EditingState, make a whole-word regex, rename a path segment, rebuild a
 * ScrollerPosition, add a style span next to a link range, log an Outcome or throw. Nothing is
 * shared between calls except the fixed selector.
 */
package app.work

import app.airship.ReadyCallback
import app.chargingstation.ui.AppUtils
import app.chargingstation.ui.CursorUtils
import app.commands.DeleteSurroundingText
import app.commands.EditCommand
import app.core.Outcome
import app.core.UnitValue
import app.editing.EditingState
import app.errors.Errors
import app.events.UiEvent
import app.failure.FailureOwner
import app.layout.ScrollAxis
import app.prefs.Preference
import app.push.ProxyResultMessage
import app.search.LiteralToken
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.serialization.DataSerializer
import app.sqlite.SqlConnection
import app.strings.Strings
import app.text.AnnotatedRange
import app.text.LinkTarget
import app.text.SpanStyleSpec
import app.text.TextScope
import app.ui.ScrollerPosition
import app.ui.TextOffsets
import app.ui.compose5.Constraints
import app.ui.widgets.CollectionUtils
import app.util.LogMessage
import com.urbanairship.Airship
import com.urbanairship.UALog
import java.util.regex.Pattern

/** Query bodies and small callbacks; [connection] selects which one runs. */
class WorkDaoQuery(val connection: Int) : (Any?) -> Any? {

    /**
     * Fixes the selector at 8, so invoke always throws the value produced by Errors.toThrowable;
     * the owner argument is not stored or read.
     */
    constructor(owner: FailureOwner) : this(8)

    /**
     * The parameter named connection shadows the property, so the branch key is this.connection
     * and the argument is whatever value is passed in. Each branch casts that value to its own
     * expected type, and a value of another type fails with a ClassCastException. Any selector
     * other than 0 through 28 falls to the last branch, which treats the argument as a Throwable.
     */
    override fun invoke(connection: Any?): Any? = when (this.connection) {
        0 -> {
            // Selects rows with state 0, schedule_requested_at still -1 and a non-empty
            // content_uri_triggers blob, oldest last_enqueue_time first.
            val query = (connection as SqlConnection).prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time")
            try {
                // Every column position is resolved by name once, before the loop, so each row is
                // read by index and the SELECT * column order does not matter.
                var index0 = CursorUtils.columnIndex(query, "id")
                var index1 = CursorUtils.columnIndex(query, "state")
                var index2 = CursorUtils.columnIndex(query, "worker_class_name")
                var index3 = CursorUtils.columnIndex(query, "input_merger_class_name")
                var index4 = CursorUtils.columnIndex(query, "input")
                var index5 = CursorUtils.columnIndex(query, "output")
                var index6 = CursorUtils.columnIndex(query, "initial_delay")
                var index7 = CursorUtils.columnIndex(query, "interval_duration")
                var index8 = CursorUtils.columnIndex(query, "flex_duration")
                var index9 = CursorUtils.columnIndex(query, "run_attempt_count")
                var index10 = CursorUtils.columnIndex(query, "backoff_policy")
                var index11 = CursorUtils.columnIndex(query, "backoff_delay_duration")
                var index12 = CursorUtils.columnIndex(query, "last_enqueue_time")
                var index13 = CursorUtils.columnIndex(query, "minimum_retention_duration")
                var index14 = CursorUtils.columnIndex(query, "schedule_requested_at")
                var index15 = CursorUtils.columnIndex(query, "run_in_foreground")
                var index16 = CursorUtils.columnIndex(query, "out_of_quota_policy")
                var index17 = CursorUtils.columnIndex(query, "period_count")
                var index18 = CursorUtils.columnIndex(query, "generation")
                var index19 = CursorUtils.columnIndex(query, "next_schedule_time_override")
                var index20 = CursorUtils.columnIndex(query, "next_schedule_time_override_generation")
                var index21 = CursorUtils.columnIndex(query, "stop_reason")
                var index22 = CursorUtils.columnIndex(query, "trace_tag")
                var index23 = CursorUtils.columnIndex(query, "backoff_on_system_interruptions")
                var index24 = CursorUtils.columnIndex(query, "required_network_type")
                var index25 = CursorUtils.columnIndex(query, "required_network_request")
                var index26 = CursorUtils.columnIndex(query, "requires_charging")
                var index27 = CursorUtils.columnIndex(query, "requires_device_idle")
                var index28 = CursorUtils.columnIndex(query, "requires_battery_not_low")
                var index29 = CursorUtils.columnIndex(query, "requires_storage_not_low")
                var index30 = CursorUtils.columnIndex(query, "trigger_content_update_delay")
                var index31 = CursorUtils.columnIndex(query, "trigger_max_content_delay")
                var index32 = CursorUtils.columnIndex(query, "content_uri_triggers")
                // Stays empty when no row matches, and the branch then returns that empty list.
                val arrayList = ArrayList<WorkSpec>()
                while (query.step()) {
                    // The constructor arguments follow WorkSpec's parameter order, not the column
                    // order. For example, the nine constraint columns (index24 to index32) are
                    // packed into Constraints before run_attempt_count (index9), and network
                    // request (index25) comes before network type (index24). Integer flags become
                    // booleans by comparing with 0. Only trace_tag and
                    // backoff_on_system_interruptions are checked with isNull, so those two may
                    // come out as null.
                    arrayList.add(
                        WorkSpec(
                            query.getText(index0),
                            CollectionUtils.intToState(query.getLong(index1).toInt()),
                            query.getText(index2),
                            query.getText(index3),
                            DataSerializer.fromBytes(query.getBlob(index4)),
                            DataSerializer.fromBytes(query.getBlob(index5)),
                            query.getLong(index6),
                            query.getLong(index7),
                            query.getLong(index8),
                            Constraints(
                                CollectionUtils.toNetworkRequest(query.getBlob(index25)),
                                CollectionUtils.intToNetworkType(query.getLong(index24).toInt()),
                                query.getLong(index26).toInt() != 0,
                                query.getLong(index27).toInt() != 0,
                                query.getLong(index28).toInt() != 0,
                                query.getLong(index29).toInt() != 0,
                                query.getLong(index30),
                                query.getLong(index31),
                                CollectionUtils.toTriggers(query.getBlob(index32))
                            ),
                            query.getLong(index9).toInt(),
                            CollectionUtils.intToBackoffPolicy(query.getLong(index10).toInt()),
                            query.getLong(index11),
                            query.getLong(index12),
                            query.getLong(index13),
                            query.getLong(index14),
                            query.getLong(index15).toInt() != 0,
                            CollectionUtils.intToOutOfQuotaPolicy(query.getLong(index16).toInt()),
                            query.getLong(index17).toInt(),
                            query.getLong(index18).toInt(),
                            query.getLong(index19),
                            query.getLong(index20).toInt(),
                            query.getLong(index21).toInt(),
                            if (query.isNull(index22)) null else query.getText(index22),
                            if (query.isNull(index23)) null else (query.getLong(index23).toInt() != 0)
                        )
                    )
                }
                // The list is the branch's result, holding one WorkSpec per matching row in query
                // order.
                arrayList
            } finally {
                // Closing in finally releases the statement even when a column read or a converter
                // throws partway through the loop.
                query.close()
            }
        }
        1 -> {
            // Counts rows that have content URI triggers and whose state is not 2, 3 or 5.
            val query = (connection as SqlConnection).prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)")
            try {
                // COUNT(*) yields one row, so the 0 fallback only applies if step produces no row
                // at all.
                if (query.step()) query.getLong(0).toInt() else 0
            } finally {
                query.close()
            }
        }
        2 -> {
            // COUNT(*) > 0 gives 1 or 0, so the single result cell is turned into a Boolean below.
            val query = (connection as SqlConnection).prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
            try {
                if (query.step()) query.getLong(0).toInt() != 0 else false
            } finally {
                query.close()
            }
        }
        3 -> {
            // Like branch 0, but it drops the trigger and schedule filters and caps the rows with
            // a bound LIMIT parameter.
            val query = (connection as SqlConnection).prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")      // statement
            try {
                // SQLite parameters are numbered from 1, and the value must be bound before the
                // first step, so this branch returns at most 200 rows.
                query.bindLong(1, 200L)
                // Same by-name index lookup as branch 0, so the two mappings must stay in step if
                // the table gains or loses columns.
                val cursorColumnIdx0 = CursorUtils.columnIndex(query, "id")
                val cursorColumnIdx1 = CursorUtils.columnIndex(query, "state")
                val cursorColumnIdx2 = CursorUtils.columnIndex(query, "worker_class_name")
                val cursorColumnIdx3 = CursorUtils.columnIndex(query, "input_merger_class_name")
                val cursorColumnIdx4 = CursorUtils.columnIndex(query, "input")
                val cursorColumnIdx5 = CursorUtils.columnIndex(query, "output")
                val cursorColumnIdx6 = CursorUtils.columnIndex(query, "initial_delay")
                val cursorColumnIdx7 = CursorUtils.columnIndex(query, "interval_duration")
                val cursorColumnIdx8 = CursorUtils.columnIndex(query, "flex_duration")
                val cursorColumnIdx9 = CursorUtils.columnIndex(query, "run_attempt_count")
                val cursorColumnIdx10 = CursorUtils.columnIndex(query, "backoff_policy")
                val cursorColumnIdx11 = CursorUtils.columnIndex(query, "backoff_delay_duration")
                val cursorColumnIdx12 = CursorUtils.columnIndex(query, "last_enqueue_time")
                val cursorColumnIdx13 = CursorUtils.columnIndex(query, "minimum_retention_duration")
                val cursorColumnIdx14 = CursorUtils.columnIndex(query, "schedule_requested_at")
                val cursorColumnIdx15 = CursorUtils.columnIndex(query, "run_in_foreground")
                val cursorColumnIdx16 = CursorUtils.columnIndex(query, "out_of_quota_policy")
                val cursorColumnIdx17 = CursorUtils.columnIndex(query, "period_count")
                val cursorColumnIdx18 = CursorUtils.columnIndex(query, "generation")
                val cursorColumnIdx19 = CursorUtils.columnIndex(query, "next_schedule_time_override")
                val cursorColumnIdx20 = CursorUtils.columnIndex(query, "next_schedule_time_override_generation")
                val cursorColumnIdx21 = CursorUtils.columnIndex(query, "stop_reason")
                val cursorColumnIdx22 = CursorUtils.columnIndex(query, "trace_tag")
                val cursorColumnIdx23 = CursorUtils.columnIndex(query, "backoff_on_system_interruptions")
                val cursorColumnIdx24 = CursorUtils.columnIndex(query, "required_network_type")
                val cursorColumnIdx25 = CursorUtils.columnIndex(query, "required_network_request")
                val cursorColumnIdx26 = CursorUtils.columnIndex(query, "requires_charging")
                val cursorColumnIdx27 = CursorUtils.columnIndex(query, "requires_device_idle")
                val cursorColumnIdx28 = CursorUtils.columnIndex(query, "requires_battery_not_low")
                val cursorColumnIdx29 = CursorUtils.columnIndex(query, "requires_storage_not_low")
                val cursorColumnIdx30 = CursorUtils.columnIndex(query, "trigger_content_update_delay")
                val cursorColumnIdx31 = CursorUtils.columnIndex(query, "trigger_max_content_delay")
                val cursorColumnIdx32 = CursorUtils.columnIndex(query, "content_uri_triggers")
                val arrayList = ArrayList<WorkSpec>()
                while (query.step()) {
                    // Named arguments give the same field mapping as branch 0. Flags become true
                    // for any nonzero value, and the two nullable columns yield null when the cell
                    // is NULL.
                    arrayList.add(
                        WorkSpec(
                            id = query.getText(cursorColumnIdx0),
                            state = CollectionUtils.intToState(query.getLong(cursorColumnIdx1).toInt()),
                            workerClassName = query.getText(cursorColumnIdx2),
                            inputMergerClassName = query.getText(cursorColumnIdx3),
                            input = DataSerializer.fromBytes(query.getBlob(cursorColumnIdx4)),
                            output = DataSerializer.fromBytes(query.getBlob(cursorColumnIdx5)),
                            initialDelay = query.getLong(cursorColumnIdx6),
                            intervalDuration = query.getLong(cursorColumnIdx7),
                            flexDuration = query.getLong(cursorColumnIdx8),
                            constraints = Constraints(
                                requiredNetworkRequest = CollectionUtils.toNetworkRequest(query.getBlob(cursorColumnIdx25)),
                                requiredNetworkType = CollectionUtils.intToNetworkType(query.getLong(cursorColumnIdx24).toInt()),
                                requiresCharging = query.getLong(cursorColumnIdx26).toInt() != 0,
                                requiresDeviceIdle = query.getLong(cursorColumnIdx27).toInt() != 0,
                                requiresBatteryNotLow = query.getLong(cursorColumnIdx28).toInt() != 0,
                                requiresStorageNotLow = query.getLong(cursorColumnIdx29).toInt() != 0,
                                contentTriggerUpdateDelayMillis = query.getLong(cursorColumnIdx30),
                                contentTriggerMaxDelayMillis = query.getLong(cursorColumnIdx31),
                                contentUriTriggers = CollectionUtils.toTriggers(query.getBlob(cursorColumnIdx32))
                            ),
                            runAttemptCount = query.getLong(cursorColumnIdx9).toInt(),
                            backoffPolicy = CollectionUtils.intToBackoffPolicy(query.getLong(cursorColumnIdx10).toInt()),
                            backoffDelay = query.getLong(cursorColumnIdx11),
                            lastEnqueueTime = query.getLong(cursorColumnIdx12),
                            minimumRetentionDuration = query.getLong(cursorColumnIdx13),
                            scheduleRequestedAt = query.getLong(cursorColumnIdx14),
                            runInForegroundBeforeApi31 = query.getLong(cursorColumnIdx15).toInt() != 0,
                            outOfQuotaPolicy = CollectionUtils.intToOutOfQuotaPolicy(query.getLong(cursorColumnIdx16).toInt()),
                            periodCount = query.getLong(cursorColumnIdx17).toInt(),
                            generation = query.getLong(cursorColumnIdx18).toInt(),
                            nextScheduleTimeOverride = query.getLong(cursorColumnIdx19),
                            nextScheduleTimeOverrideGeneration = query.getLong(cursorColumnIdx20).toInt(),
                            stopReason = query.getLong(cursorColumnIdx21).toInt(),
                            traceTag = if (query.isNull(cursorColumnIdx22)) null else query.getText(cursorColumnIdx22),
                            backoffOnSystemInterruptions = if (query.isNull(cursorColumnIdx23)) null else (query.getLong(cursorColumnIdx23).toInt() != 0)
                        )
                    )
                }
                arrayList
            } finally {
                query.close()
            }
        }
        4 -> {
            // Resets schedule_requested_at to -1 on every row whose state is not 2, 3 or 5.
            val query = (connection as SqlConnection).prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
            try {
                // The update runs on this step; the changed-row count is read afterwards on the
                // same connection and becomes the branch's result.
                query.step()
                // Fetching changes
                AppUtils.changedRowCount(connection)
            } finally {
                query.close()
            }
        }
        5 -> {
            // The cast is the only work here: a non-Boolean argument throws, and any Boolean
            // yields UnitValue.
            connection as Boolean
            UnitValue.INSTANCE
        }
        // Yields null whenever the check on the callback is false.
        6 -> if (Airship.n(connection as ReadyCallback)) Airship.e() else null
        7 -> {
            // The Outcome's raw value holds either a success value or a failure that exceptionOf
            // extracts.
            val value = (connection as Outcome).value
            val error = Outcome.exceptionOf(value)
            // On success the value is cast to UnitValue before logging, so a success carrying any
            // other type throws here.
            if (error == null) {
                UALog.v(message = ProxyResultMessage(value as UnitValue, 0))
            } else {
                // The failure is only logged; the branch still returns UnitValue, so callers never
                // see the exception.
                UALog.e(error, LogMessage(15))
            }
            UnitValue.INSTANCE
        }
        // Never returns normally; the argument is converted to a Throwable and thrown as is.
        8 -> throw Errors.toThrowable(connection)
        9 -> {
            // Branches 9 and 10 only check that the argument is a UiEvent and ignore its contents.
            connection as UiEvent
            UnitValue.INSTANCE
        }
        10 -> {
            connection as UiEvent
            UnitValue.INSTANCE
        }
        // Returns the argument unchanged, but only if it is an Int.
        11 -> connection as Int
        12 -> {
            val literal = (connection as LiteralToken).literal
            // Pattern.quote wraps the text in \Q...\E, so a literal such as a.b matches a real dot
            // rather than any character. A \b boundary only holds next to a word character, so a
            // literal such as +1 matches only where a word character comes right before the plus
            // sign.
            val quoted = Pattern.quote(literal)
            // Match the literal as a whole word
            Strings.concat("\\b", quoted, "\\b")
        }
        13 -> {
            val segment = connection as String
            // Only the exact segment tariffs_and_cards is renamed to tarife; every other string,
            // including one that differs only in case, passes through unchanged.
            if (segment == "tariffs_and_cards") "tarife" else segment
        }
        14 -> {
            // Only one column is selected, so each key is read from position 0 without a name
            // lookup.
            val query = (connection as SqlConnection).prepare("SELECT _id FROM preferences")
            try {
                val arrayList = ArrayList<String>()
                while (query.step()) {
                    // Keys are collected in the order the rows come back; the query has no ORDER
                    // BY.
                    arrayList.add(query.getText(0))
                }
                arrayList
            } finally {
                query.close()
            }
        }
        15 -> {
            val query = (connection as SqlConnection).prepare("SELECT * FROM preferences")
            try {
                // SELECT * gives no fixed column order, so both positions are looked up by name
                // before the loop.
                val keyIndex = CursorUtils.columnIndex(query, "_id")
                val valueIndex = CursorUtils.columnIndex(query, "value")
                val arrayList = ArrayList<Preference>()
                while (query.step()) {
                    val key = query.getText(keyIndex)
                    // A NULL value column becomes a null Preference value instead of calling
                    // getText on it.
                    val value = if (query.isNull(valueIndex)) null else query.getText(valueIndex)
                    arrayList.add(Preference(key, value))
                }
                arrayList
            } finally {
                query.close()
            }
        }
        16 -> {
            // Removes every preference row, with no WHERE clause.
            val query = (connection as SqlConnection).prepare("DELETE FROM preferences")
            try {
                query.step()
            } finally {
                query.close()
            }
            // UnitValue is returned only after the statement has closed; an error thrown in step
            // still passes through the finally block.
            UnitValue.INSTANCE
        }
        17 -> {
            // Branches 17 and 18 only check the argument type and return UnitValue.
            connection as TextScope
            UnitValue.INSTANCE
        }
        18 -> {
            connection as TextScope
            UnitValue.INSTANCE
        }
        19 -> {
            // Accepts any EditCommand and does nothing with it beyond the cast.
            connection as EditCommand
            UnitValue.INSTANCE
        }
        20 -> {
            val state = connection as EditingState
            val text = state.annotatedText.text
            // Masking with 0xffffffffL keeps the low 32 bits of the packed selection, which serve
            // as the cursor offset here and in branches 21 to 25.
            val offset = (state.selection and 0xffffffffL).toInt()
            val start: Int
            // At offset 0 there is nothing before the cursor, so start stays -1 and the branch
            // returns null.
            if (offset > 0) {
                // Prefer the helper's boundary, falling back to the previous code point
                val emojiHelper = TextOffsets.emojiHelper()
                if (emojiHelper != null) {
                    // The helper is asked for the start of a cluster ending at offset - 1. A
                    // negative answer falls back to stepping back one code point, so a surrogate
                    // pair before the cursor still counts as a single deletion.
                    var found = emojiHelper.emojiStart(text, offset - 1)
                    if (found < 0) {
                        found = if (offset <= 0) -1 else Character.offsetByCodePoints(text, offset, -1)
                    }
                    start = found
                } else if (offset > 0) {
                    // Without the helper, the deletion spans one code point. For example, with the
                    // cursor at 5 in abcde this gives 4, and so a deletion of length 1.
                    start = Character.offsetByCodePoints(text, offset, -1)
                } else {
                    start = -1
                }
            } else {
                start = -1
            }
            // -1 marks that no start was found, and the branch then yields no command.
            if (start == -1) {
                null
            } else {
                // The first argument is the length to delete before the cursor. For example,
                // cursor 5 and start 3 give DeleteSurroundingText(2, 0).
                DeleteSurroundingText((state.selection and 0xffffffffL).toInt() - start, 0)
            }
        }
        21 -> {
            val state = connection as EditingState
            val text = state.annotatedText.text
            // -1 means no code point follows the cursor, for example when it sits at the end of
            // the text.
            val next = TextOffsets.nextCodePointOffset((state.selection and 0xffffffffL).toInt(), text)
            if (next != -1) {
                // Deletes forward only: with the cursor at 3 and the next code point at 5 (a
                // surrogate pair), the command is DeleteSurroundingText(0, 2).
                DeleteSurroundingText(0, next - (state.selection and 0xffffffffL).toInt())
            } else {
                null
            }
        }
        22 -> {
            val state = connection as EditingState
            // A null offset means no previous word boundary, and no command is built.
            val number = state.previousWordOffset()
            if (number != null) {
                // The distance from the word start back to the cursor is deleted before it. For
                // example, cursor 10 and word start 6 give a length of 4.
                DeleteSurroundingText((state.selection and 0xffffffffL).toInt() - number.toInt(), 0)
            } else {
                null
            }
        }
        23 -> {
            val state = connection as EditingState
            // The cursor is subtracted from the next word end, giving the length to delete after
            // the cursor.
            val number = state.nextWordOffset()
            if (number != null) {
                DeleteSurroundingText(0, number.toInt() - (state.selection and 0xffffffffL).toInt())
            } else {
                null
            }
        }
        24 -> {
            val state = connection as EditingState
            // Branches 24 and 25 use the same arithmetic as 22 and 23, with paragraph boundaries
            // instead of word boundaries.
            val number = state.previousParagraphOffset()
            if (number != null) {
                DeleteSurroundingText((state.selection and 0xffffffffL).toInt() - number.toInt(), 0)
            } else {
                null
            }
        }
        25 -> {
            val state = connection as EditingState
            val number = state.nextParagraphOffset()
            if (number != null) {
                DeleteSurroundingText(0, number.toInt() - (state.selection and 0xffffffffL).toInt())
            } else {
                null
            }
        }
        26 -> {
            val list = connection as List<*>
            // The list must hold the Float at index 0 and the axis flag at index 1, with true
            // meaning vertical. A shorter list throws IndexOutOfBoundsException.
            val axis = if (list[1] as Boolean) ScrollAxis.Vertical else ScrollAxis.Horizontal
            val floatValue = list[0] as Float
            ScrollerPosition(axis, floatValue)
        }
        27 -> {
            val range = connection as AnnotatedRange
            val item = range.item
            // Only LinkTarget items can carry styles; any other item leaves styles null and takes
            // the single-range path.
            val styles = if (item is LinkTarget) item.styles() else null
            // At least one of the four states must carry a style. A link whose styles are all null
            // is passed through on its own.
            if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)) {
                // Add a plain span carrying the link's base style next to the link itself
                val linkStyles = (range.item as LinkTarget).styles()
                // When only focused, hovered or pressed styles exist, the base style is null and
                // the default SpanStyleSpec built below is used for the extra span.
                val spanStyle = linkStyles?.style
                    ?: SpanStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                // The original range goes first, followed by a style span over the same start and
                // end.
                com.bumptech.glide.d_2.r(arrayOf(range, AnnotatedRange(spanStyle, range.start, range.end)))
            } else {
                // Unstyled links and non-link items pass through as a one-element array.
                com.bumptech.glide.d_2.r(arrayOf(range))
            }
        }
        28 -> {
            (connection as SemanticsReceiver).set(SemanticsKeys.marker, UnitValue.INSTANCE)
            UnitValue.INSTANCE
        }
        else -> (connection as Throwable).cause
    }
}
