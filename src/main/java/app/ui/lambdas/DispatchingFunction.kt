/*
 * Acts as one Function1 whose behaviour is picked by caseId, with timestamp as the single captured
 * value that every branch uses. Each call casts p1 to the type its branch expects, so the caller
 * must pair the caseId with a matching argument or the cast throws ClassCastException. The
 * branches make drawing calls, resume a continuation, read and prune database rows, store
 * selection-handle info and step trigger states. Some branches return a computed value and the
 * rest fall through to return Unit. Both fields are fixed at construction and no state carries
 * over between calls.
 */
package app.ui.lambdas

import app.binding.DataBinder
import app.canvas.DispatchingCanvas
import app.converters.CollectionUtils
import app.core.InsetsListener
import app.coroutines2.ContinuationResumer
import app.db.SQLiteStatementUtil
import app.drawing.LambdaHolder
import app.entries.TimedEntry
import app.graphics.DrawScope
import app.navstate.DrawState
import app.panels.PanelAction
import app.sqlite.Connection
import app.support.DataSerializer
import app.support.OutlineBuilder
import app.textinput.HandleType
import app.textselection.handles.HandleAnchor
import app.textselection.handles.SelectionHandleDefaults
import app.textselection.handles.SelectionHandleInfo
import app.ui.compose5.Constraints
import app.work.WorkSpec
import automation.TriggerState
import automation.TriggerStatus
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function1

/**
 * Both fields are read-only, so one instance always runs the same branch with the same timestamp.
 */
class DispatchingFunction(
    val timestamp: Long,
    val caseId: Int
) : Function1<Any?,Any?> {
    /**
     * Return type depends on the branch: a WorkSpec list for 2, the drawWith result for 3, a
     * Boolean for 6, the same TriggerState for 7 to 9, and Unit otherwise.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // Cases 0 and 11 make exactly the same call.
                DrawScope.i(p1 as DrawScope, timestamp, 0.0f, 0L, null, 126)
            }
            1 ->  {
                val param = p1 as ContinuationResumer
                val block = param.block
                val cont = param.continuation
                if (block != null && cont != null) {
                    // runCatching wraps block's result or its exception into a Result, so a
                    // throwing block resumes the continuation with a failure instead of throwing
                    // out of invoke.
                    cont.resumeWith(runCatching { block(timestamp) })
                }
            }
            2 -> {
                val conn = p1 as Connection
                // Selects rows whose last_enqueue_time is at or after timestamp and whose state is
                // one of the listed codes, newest enqueue first.
                val statement = conn.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
                // The finally block closes the statement on every exit, including the normal
                // return of the list and any exception while mapping rows.
                try {
                    statement.bindLong(1, timestamp)
                    // Every column index is resolved once by name before stepping, so the loop
                    // below reads each row by index only.
                    val columnId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")
                    val columnState = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state")
                    val columnWorkerClassName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "worker_class_name")
                    val columnInputMergerClassName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val columnInput = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input")
                    val columnOutput = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "output")
                    val columnInitialDelay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "initial_delay")
                    val columnIntervalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "interval_duration")
                    val columnFlexDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "flex_duration")
                    val columnRunAttemptCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_attempt_count")
                    val columnBackoffPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_policy")
                    val columnBackoffDelayDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val columnLastEnqueueTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val columnMinimumRetentionDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val columnScheduleRequestedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val columnRunInForeground = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_in_foreground")
                    val columnOutOfQuotaPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val columnPeriodCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "period_count")
                    val columnGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "generation")
                    val columnNextScheduleTimeOverride = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val columnNextScheduleTimeOverrideGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val columnStopReason = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stop_reason")
                    val columnTraceTag = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trace_tag")
                    val columnBackoffOnSystemInterruptions = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val columnRequiredNetworkType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_type")
                    val columnRequiredNetworkRequest = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_request")
                    val columnRequiresCharging = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_charging")
                    val columnRequiresDeviceIdle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_device_idle")
                    val columnRequiresBatteryNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val columnRequiresStorageNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val columnTriggerContentUpdateDelay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val columnTriggerMaxContentDelay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val columnContentUriTriggers = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_uri_triggers")
                    val items = ArrayList<WorkSpec>()
                    // Each step advances to the next matching row; an empty result leaves the loop
                    // at once and returns an empty list.
                    while (statement.step()) {
                        val id: String
                        id = statement.getText(columnId)
                        // Integer columns are read as Long and narrowed with toInt before
                        // conversion, so values outside the Int range would be truncated.
                        val state = CollectionUtils.intToState(statement.getLong(columnState).toInt())
                        val workerClassName: String
                        workerClassName = statement.getText(columnWorkerClassName)
                        val inputMergerClassName: String
                        inputMergerClassName = statement.getText(columnInputMergerClassName)
                        val input = DataSerializer.deserializeData(statement.getBlob(columnInput))
                        val output = DataSerializer.deserializeData(statement.getBlob(columnOutput))
                        val initialDelay = statement.getLong(columnInitialDelay)
                        val intervalDuration = statement.getLong(columnIntervalDuration)
                        val flexDuration = statement.getLong(columnFlexDuration)
                        val runAttemptCount = statement.getLong(columnRunAttemptCount).toInt()
                        val backoffPolicy = CollectionUtils.intToBackoffPolicy(statement.getLong(columnBackoffPolicy).toInt())
                        val backoffDelayDuration = statement.getLong(columnBackoffDelayDuration)
                        val lastEnqueueTime = statement.getLong(columnLastEnqueueTime)
                        val minimumRetentionDuration = statement.getLong(columnMinimumRetentionDuration)
                        // The schedule_requested_at column fills the periodStartTime argument of
                        // WorkSpec.
                        val periodStartTime = statement.getLong(columnScheduleRequestedAt)
                        // Stored flags become Boolean by comparing with zero: any non-zero value
                        // is true.
                        val runInForeground = statement.getLong(columnRunInForeground).toInt() != 0
                        val outOfQuotaPolicy = CollectionUtils.intToOutOfQuotaPolicy(statement.getLong(columnOutOfQuotaPolicy).toInt())
                        val periodCount = statement.getLong(columnPeriodCount).toInt()
                        val generation = statement.getLong(columnGeneration).toInt()
                        val nextScheduleTimeOverride = statement.getLong(columnNextScheduleTimeOverride)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(columnNextScheduleTimeOverrideGeneration).toInt()
                        val stopReason = statement.getLong(columnStopReason).toInt()
                        val traceTag: String?
                        traceTag = if (statement.isNull(columnTraceTag)) {
                            null
                        } else {
                            statement.getText(columnTraceTag)
                        }
                        // This column is nullable too; a NULL stays null instead of being read as
                        // 0.
                        val resourceId = if (statement.isNull(columnBackoffOnSystemInterruptions)) {
                            null
                        } else {
                            statement.getLong(columnBackoffOnSystemInterruptions).toInt()
                        }
                        // Three outcomes: null stays null, 0 gives false and any other value gives
                        // true.
                        val includeAlternative = resourceId?.let { it != 0 }
                        val requiredNetworkType = CollectionUtils.intToNetworkType(statement.getLong(columnRequiredNetworkType).toInt())
                        val requiredNetworkRequest = CollectionUtils.toNetworkRequest(statement.getBlob(columnRequiredNetworkRequest))
                        val requiresCharging = statement.getLong(columnRequiresCharging).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(columnRequiresDeviceIdle).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(columnRequiresBatteryNotLow).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(columnRequiresStorageNotLow).toInt() != 0
                        val contentTriggerUpdateDelayMillis = statement.getLong(columnTriggerContentUpdateDelay)
                        val contentTriggerMaxDelayMillis = statement.getLong(columnTriggerMaxContentDelay)
                        val contentUriTriggers = CollectionUtils.byteArrayToSetOfTriggers(statement.getBlob(columnContentUriTriggers))
                        // The nine constraint columns are grouped into one Constraints object,
                        // which WorkSpec takes as a single argument.
                        val constraints = Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers)
                        val item = WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, periodStartTime, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, includeAlternative)
                        items.add(item)
                    }
                    return items
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val canvas =p1 as DispatchingCanvas
                // Half of the width packed into the upper 32 bits of the size.
                val centerAxis = (Float.fromBits((canvas.params.size() shr 32).toInt()) / 2f)

                // The outline is built from the same centerAxis that is later passed to
                // PanelAction, so both use one shared axis.
                val targetType = OutlineBuilder.build(canvas,centerAxis)

                val lambda = LambdaHolder(timestamp, 5)

                // The lambda passed along is another holder that captures this timestamp with its
                // own case number 5.
                return canvas.drawWith(PanelAction(centerAxis,targetType,lambda,2))
            }
            4 -> {
                (p1 as DrawState).set(SelectionHandleDefaults.infoKey,SelectionHandleInfo(HandleType.Cursor,timestamp, HandleAnchor.Middle,true))
            }
            5 -> {
                DrawScope.i(p1 as DrawScope, timestamp, p1.a0(12), 0L, null, 124)
            }
            6 -> {
                val state = p1 as TimedEntry
                // The comparison is inclusive: with time 500, a timestamp of 500 or more gives
                // true and 499 gives false.
                return timestamp >= state.time
            }
            7 -> {
                val state = p1 as TriggerState
                // Only a state whose status is among those built here is changed; any other state
                // is returned untouched.
                if (state.hasStatusIn(com.bumptech.glide.d_2.F(TriggerStatus.PREPARED, TriggerStatus.TRIGGERED))) {
                    // A state that is neither suspended nor blocked at this moment is marked
                    // TRIGGERED at timestamp; otherwise it is only refreshed.
                    if (!state.isSuspended() && !state.isBlockedAt(timestamp)) {
                        state.changeStatus(TriggerStatus.TRIGGERED, timestamp)
                    } else {
                        state.refresh(timestamp)
                    }
                }
                return state
            }
            8 -> {
                val state = p1 as TriggerState
                // Same gate as case 7, but only for PREPARED, and a free state is advanced instead
                // of moved straight to TRIGGERED.
                if (state.hasStatusIn(com.bumptech.glide.d_2.E(TriggerStatus.PREPARED))) {
                    if (!state.isSuspended() && !state.isBlockedAt(timestamp)) {
                        state.advance(timestamp)
                    } else {
                        state.refresh(timestamp)
                    }
                }
                return state
            }
            9 -> {
                val state = p1 as TriggerState
                // The config is replaced with a copy carrying an InsetsListener built from
                // timestamp, and only after that is the state refreshed at the same time.
                state.config = DataBinder.copyWith(state.config, InsetsListener(timestamp), null, 5)
                state.refresh(timestamp)
                return state
            }
            10 -> {
                val conn = p1 as Connection
                // Deletes rows whose createdAt plus the bound window is earlier than timestamp,
                // that is, entries more than two days older than the given time.
                val statement = conn.prepare(
                    "\n        DELETE FROM geo_hash_cache\n        WHERE createdAt + ? < ?\n        "
                )
                try {
                    // The window is 2 days in milliseconds, 172,800,000, so createdAt and
                    // timestamp must be millisecond values. Example: createdAt 0 is removed once
                    // timestamp exceeds 172,800,000.
                    statement.bindLong(1, TimeUnit.DAYS.toMillis(2))
                    statement.bindLong(2, timestamp)
                    // A single step runs the DELETE, and its Boolean result is ignored.
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            11 -> {
                DrawScope.i(p1 as DrawScope, timestamp, 0.0f, 0L, null, 126)
            }
            else -> {
                // Reached for every caseId outside 0 to 11, negative values included.
                DrawScope.i(p1 as DrawScope, timestamp, 0.0f, p1.o0(), null, 122)
            }
        }
        return Unit
    }
}
