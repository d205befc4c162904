/*
 * Runs one of several one-argument functions, chosen by the integer kind fixed at construction.
 * Each call casts its argument to the type that branch expects and returns a value computed from
 * it, or Unit. The branches cover view click checks, URL parsing, formatting key-value entries and
 * finding their parents, building state holders from an owner, fixed tween-based enter and exit
 * transitions, navigation back-stack helpers, canonical file paths, and reads and writes on a SQL
 * connection. The two workspec branches read every matching row into a WorkSpec, turning stored
 * integers, flags and blobs into typed values. An argument of the wrong type fails with
 * ClassCastException at the cast.
 */
package app.dispatch4

import allowlist.UrlScope
import android.net.Uri
import android.view.View
import android.webkit.WebView
import animation.Scope
import animation.Transitions
import animationspec.AnimationSpecs
import app.actions2.UrlUtils
import app.chargingstation.ui.getColumnIndexOrThrow
import app.dispatch3.NavBackStackEntry
import app.dispatch3.NavController
import app.dispatch3.NavDestinationEntry
import app.dispatch3.NavOptionsBuilder
import app.flow2.FilePath
import app.navigation.compose.SaveableStateViewModel
import app.ui.compose5.BackoffPolicy
import app.ui.compose5.Constraints
import app.ui.compose5.Data
import app.ui.compose5.NetworkType
import app.ui.compose5.OutOfQuotaPolicy
import app.ui.compose5.WorkInfoState
import app.ui11.ComposeUiHelpers
import app.work.WorkSpec
import com.urbanairship.Airship
import converters.CollectionUtils
import java.io.File
import network.NetworkRequestCompat
import operator.ui.Operator2
import params.KeyValue
import sqlite.Connection
import state.SavedStateHolder
import viewmodel.Owner

// Shared lambda class; `kind` selects which lambda body runs.
class SwitchFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * The branch is chosen by kind on every call, and kind is never checked. Any value outside 0
     * through 28, negatives included, falls to the else branch, which expects a Connection.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Being clickable is not enough here: a disabled view returns false. For example,
                // isClickable true with isEnabled false gives false.
                val arg = p1 as View
                return arg.isClickable && arg.isEnabled
            }
            1 -> {
                // Enabled state is ignored here. Instead the view must be one of the two target
                // view types, so a clickable view of any other class returns false.
                val arg = p1 as View
                return arg.isClickable && (arg is TouchTargetView || arg is ClickTargetView)
            }
            2 -> {
                // Gives the same result as kind 0 for every view.
                val arg = p1 as View
                return arg.isClickable && arg.isEnabled
            }
            3 -> {
                // Whatever UrlUtils.parseUrl returns is passed back unchanged, typed only as Any?.
                val arg = p1 as String
                return UrlUtils.parseUrl(arg)
            }
            4 -> {
                val arg = p1 as String
                // Passes the string, together with the landing-page URL scope, to the call on the
                // Airship instance and returns that call's result unchanged.
                return Airship.g().c(arg, UrlScope.LANDING_PAGE)
            }
            5 -> {
                val arg = p1 as KeyValue
                // Looks only one level up. The parent is returned when it is itself a KeyValue,
                // and null otherwise, so both a top-level entry and a parent of another type give
                // null.
                val type = arg.parent
                return if (type is KeyValue) type else null
            }
            6 -> {
                val arg = p1 as KeyValue
                // Formats the entry as key=value with no escaping. For key "a" and value "1" the
                // result is "a=1". A key that contains "=" makes the output ambiguous to split.
                return ((arg.key + "=") + arg.value)
            }
            7 -> {
                val arg = p1 as Owner
                // Each call builds a new SaveableStateViewModel around the result of the lifecycle
                // call on the owner, so repeated calls never share one instance.
                return SaveableStateViewModel(androidx.lifecycle.f1_2.c(arg))
            }
            8 -> {
                val arg = p1 as Scope
                // Enter transition built from a tween with the arguments 700 and 6. The trailing 2
                // is passed straight to Transitions.enter.
                return Transitions.enter(AnimationSpecs.tween(700, 6, null), 2)
            }
            9 -> {
                val arg = p1 as Scope
                // Mirror of kind 8 using Transitions.exit with the same tween arguments, so the
                // enter and exit transitions are built alike.
                return Transitions.exit(AnimationSpecs.tween(700, 6, null), 2)
            }
            10 -> {
                val arg = p1 as Scope
                // Kinds 10 and 12 build the same enter transition as kind 8, and kinds 11 and 13
                // build the same exit transition as kind 9. Changing the tween in one branch
                // leaves the others as they are.
                return Transitions.enter(AnimationSpecs.tween(700, 6, null), 2)
            }
            11 -> {
                val arg = p1 as Scope
                return Transitions.exit(AnimationSpecs.tween(700, 6, null), 2)
            }
            12 -> {
                val arg = p1 as Scope
                return Transitions.enter(AnimationSpecs.tween(700, 6, null), 2)
            }
            13 -> {
                val arg = p1 as Scope
                return Transitions.exit(AnimationSpecs.tween(700, 6, null), 2)
            }
            14 -> {
                val arg = p1 as NavBackStackEntry
                // Maps a back-stack entry to its destination, so callers can compare destinations
                // instead of entries.
                return arg.destination
            }
            15 -> {
                val arg = p1 as NavController
                return Unit
            }
            16 -> {
                val arg = p1 as File
                // canonicalFile resolves "." and ".." segments and symbolic links before the
                // absolute path is taken, so two File objects naming the same place give equal
                // path strings. It can throw IOException when the file system cannot be queried.
                return FilePath(arg.canonicalFile.absolutePath)
            }
            17 -> {
                val arg = p1 as String
                return Unit
            }
            18 -> {
                val arg = p1 as String
                return Unit
            }
            19 -> {
                val arg = p1 as WebView
                arg.settings.javaScriptEnabled = true
                return Unit
            }
            20 -> {
                val operator = p1 as Operator2
                // Maps an Operator2 to its code property.
                return operator.code
            }
            21 -> {
                val arg = p1 as Owner
                // Same owner call as kind 7, but the result is wrapped in a SavedStateHolder
                // instead.
                return SavedStateHolder(androidx.lifecycle.f1_2.c(arg))
            }
            22 -> {
                // Parent only when this destination is its start destination
                val backStackEntry = p1 as NavDestinationEntry
                // Example: an entry with info.id 5 whose parent has startInfo.startId 5 returns
                // that parent. If the startId is 7, or the entry has no parent, the result is
                // null. Repeating the call climbs the tree for as long as each level is its
                // parent's start destination.
                return backStackEntry.parent?.takeIf{it.startInfo.startId == backStackEntry.info.id}
            }
            23 -> {
                val backStackEntry = p1 as NavDestinationEntry
                // Same rule as kind 22, with the same null results for a missing parent or a
                // parent that starts elsewhere.
                return backStackEntry.parent?.takeIf{it.startInfo.startId == backStackEntry.info.id}
            }
            24 -> {
                val arg = p1 as NavOptionsBuilder
                // Sets only launchSingleTop. Every other option keeps whatever value the builder
                // already holds.
                arg.launchSingleTop = true
                return Unit
            }
            25 -> {
                val arg = p1 as NavDestinationEntry
                // Maps a destination entry to the id that kinds 22 and 23 compare against a
                // parent's startId.
                return arg.info.id
            }
            26 -> {
                val arg = p1 as Connection
                // DISTINCT lists an id once even when it appears in several SystemIdInfo rows. use
                // closes the statement even if stepping throws, and a table with no rows gives an
                // empty list.
                return arg.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo").use { statement -> ArrayList<String>().apply {
                    // step moves to the next row and returns false once the results run out, which
                    // ends the loop.
                    while (statement.step()) {
                        // Column 0 is work_spec_id, the only column selected.
                        add(statement.getText(0))
                    }
                }
                }
            }
            27 -> {
                val connection = p1 as Connection
                // A DELETE returns no rows, so one step runs it. The step result is thrown away,
                // and every WorkProgress row is removed.
                connection.prepare("DELETE FROM WorkProgress").use { statement -> statement.step() }
                return Unit
            }
            28 -> {
                val arg = p1 as Connection
                // Picks rows with state 0 whose schedule_requested_at is not -1. Each matching row
                // becomes one WorkSpec in the order the query returns them, and use closes the
                // statement afterwards.
                return arg.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1").use { c -> ArrayList<WorkSpec>().apply {
                    // Column positions are found by name once, before the loop. Every row then
                    // reuses these indexes, so the column order of SELECT * does not matter.
                    val _cursorIndexOfId = c.getColumnIndexOrThrow("id")
                    val _cursorIndexOfState = c.getColumnIndexOrThrow("state")
                    val _cursorIndexOfWorkerClassName = c.getColumnIndexOrThrow("worker_class_name")
                    val _cursorIndexOfInputMergerClassName = c.getColumnIndexOrThrow("input_merger_class_name")
                    val _cursorIndexOfInput = c.getColumnIndexOrThrow("input")
                    val _cursorIndexOfOutput = c.getColumnIndexOrThrow("output")
                    val _cursorIndexOfInitialDelay = c.getColumnIndexOrThrow("initial_delay")
                    val _cursorIndexOfIntervalDuration = c.getColumnIndexOrThrow("interval_duration")
                    val _cursorIndexOfFlexDuration = c.getColumnIndexOrThrow("flex_duration")
                    val _cursorIndexOfRunAttemptCount = c.getColumnIndexOrThrow("run_attempt_count")
                    val _cursorIndexOfBackoffPolicy = c.getColumnIndexOrThrow("backoff_policy")
                    val _cursorIndexOfBackoffDelayDuration = c.getColumnIndexOrThrow("backoff_delay_duration")
                    val _cursorIndexOfLastEnqueueTime = c.getColumnIndexOrThrow("last_enqueue_time")
                    val _cursorIndexOfMinimumRetentionDuration = c.getColumnIndexOrThrow("minimum_retention_duration")
                    val _cursorIndexOfScheduleRequestedAt = c.getColumnIndexOrThrow("schedule_requested_at")
                    val _cursorIndexOfRunInForeground = c.getColumnIndexOrThrow("run_in_foreground")
                    val _cursorIndexOfOutOfQuotaPolicy = c.getColumnIndexOrThrow("out_of_quota_policy")
                    val _cursorIndexOfPeriodCount = c.getColumnIndexOrThrow("period_count")
                    val _cursorIndexOfGeneration = c.getColumnIndexOrThrow("generation")
                    val _cursorIndexOfNextScheduleTimeOverride = c.getColumnIndexOrThrow("next_schedule_time_override")
                    val _cursorIndexOfNextScheduleTimeOverrideGeneration = c.getColumnIndexOrThrow("next_schedule_time_override_generation")
                    val _cursorIndexOfStopReason = c.getColumnIndexOrThrow("stop_reason")
                    val _cursorIndexOfTraceTag = c.getColumnIndexOrThrow("trace_tag")
                    val _cursorIndexOfBackoffOnSystemInterruptions = c.getColumnIndexOrThrow("backoff_on_system_interruptions")
                    val _cursorIndexOfRequiredNetworkType = c.getColumnIndexOrThrow("required_network_type")
                    val _cursorIndexOfRequiredNetworkRequest = c.getColumnIndexOrThrow("required_network_request")
                    val _cursorIndexOfRequiresCharging = c.getColumnIndexOrThrow("requires_charging")
                    val _cursorIndexOfRequiresDeviceIdle = c.getColumnIndexOrThrow("requires_device_idle")
                    val _cursorIndexOfRequiresBatteryNotLow = c.getColumnIndexOrThrow("requires_battery_not_low")
                    val _cursorIndexOfRequiresStorageNotLow = c.getColumnIndexOrThrow("requires_storage_not_low")
                    val _cursorIndexOfTriggerContentUpdateDelay = c.getColumnIndexOrThrow("trigger_content_update_delay")
                    val _cursorIndexOfTriggerMaxContentDelay = c.getColumnIndexOrThrow("trigger_max_content_delay")
                    val _cursorIndexOfContentUriTriggers = c.getColumnIndexOrThrow("content_uri_triggers")
                    // Each step reads one row. Every read below must use the indexes found above.
                    while (c.step()) {
                        val _item: WorkSpec
                        val _tmpId: String
                        _tmpId = c.getText(_cursorIndexOfId)
                        val _tmpState: WorkInfoState
                        // State, backoff_policy, out_of_quota_policy and required_network_type are
                        // stored as integers. Each is read as a Long, narrowed to Int and mapped
                        // to its type by CollectionUtils.
                        _tmpState = CollectionUtils.toWorkInfoState(c.getLong(_cursorIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = c.getText(_cursorIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String?
                        _tmpInputMergerClassName = c.getText(_cursorIndexOfInputMergerClassName)
                        val _tmpInput: Data
                        val _tmp: ByteArray
                        _tmp = c.getBlob(_cursorIndexOfInput)
                        // Input and output are stored as blobs and turned into Data objects by
                        // ComposeUiHelpers.deserializeData.
                        _tmpInput = ComposeUiHelpers.deserializeData(_tmp)
                        val _tmpOutput: Data
                        val _tmp_1: ByteArray
                        _tmp_1 = c.getBlob(_cursorIndexOfOutput)
                        _tmpOutput = ComposeUiHelpers.deserializeData(_tmp_1)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = c.getLong(_cursorIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = c.getLong(_cursorIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = c.getLong(_cursorIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        // Counts, generations and the stop reason are read as 64-bit values and
                        // narrowed with toInt, which keeps only the low 32 bits of any larger
                        // value.
                        _tmpRunAttemptCount = c.getLong(_cursorIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy = CollectionUtils.toBackoffPolicy(c.getLong(_cursorIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = c.getLong(_cursorIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = c.getLong(_cursorIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = c.getLong(_cursorIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = c.getLong(_cursorIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        // Flags are stored as integers, where 0 means false and any other value
                        // means true, so both 1 and 2 read as true.
                        _tmpRunInForeground = c.getLong(_cursorIndexOfRunInForeground).toInt() != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = CollectionUtils.toOutOfQuotaPolicy(c.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = c.getLong(_cursorIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = c.getLong(_cursorIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = c.getLong(_cursorIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = c.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = c.getLong(_cursorIndexOfStopReason).toInt()
                        val _tmpTraceTag: String?
                        if (c.isNull(_cursorIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = c.getText(_cursorIndexOfTraceTag)
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_2: Int?
                        if (c.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = c.getLong(_cursorIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        _tmpBackoffOnSystemInterruptions = _tmp_2?.let{ it != 0 }
                        val _tmpRequiredNetworkType: NetworkType
                        _tmpRequiredNetworkType = CollectionUtils.toNetworkType(c.getLong(_cursorIndexOfRequiredNetworkType).toInt())
                        val _tmpRequiredNetworkRequest: NetworkRequestCompat?
                        val _tmp_3: ByteArray
                        _tmp_3 = c.getBlob(_cursorIndexOfRequiredNetworkRequest)
                        // The network request blob is decoded by CollectionUtils into a nullable
                        // NetworkRequestCompat.
                        _tmpRequiredNetworkRequest = CollectionUtils.toNetworkRequest(_tmp_3)
                        val _tmpRequiresCharging: Boolean
                        _tmpRequiresCharging = c.getLong(_cursorIndexOfRequiresCharging).toInt() != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        _tmpRequiresDeviceIdle = c.getLong(_cursorIndexOfRequiresDeviceIdle).toInt() != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        _tmpRequiresBatteryNotLow = c.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt() != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        _tmpRequiresStorageNotLow = c.getLong(_cursorIndexOfRequiresStorageNotLow).toInt() != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = c.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = c.getLong(_cursorIndexOfTriggerMaxContentDelay)
                        val _tmpContentUriTriggers: Set<Uri>
                        val _tmp_4: ByteArray
                        _tmp_4 = c.getBlob(_cursorIndexOfContentUriTriggers)
                        // The content URI triggers blob is decoded into a Set of Uri, the last of
                        // the constraint values.
                        _tmpContentUriTriggers = CollectionUtils.toContentUriTriggers(_tmp_4)
                        // The nine constraint columns are grouped into one Constraints object,
                        // passed as the tenth argument. The other values follow in the
                        // constructor's positional order, so swapping two arguments of the same
                        // type would still compile but put each value in the wrong field.
                        _item = WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers), _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions)
                        // Adds to the ArrayList created by apply, which use returns as the result
                        // of this branch.
                        this.add(_item)
                    }
                }
                }
            }
            else -> {
                // Reached by every kind not matched above, both 29 and higher and negative values.
                val arg = p1 as Connection
                // Same row mapping as kind 28, but it selects every workspec row whose state is 1,
                // with no filter on schedule_requested_at.
                return arg.prepare("SELECT * FROM workspec WHERE state=1").use { c -> ArrayList<WorkSpec>().apply {
                    val _cursorIndexOfId = c.getColumnIndexOrThrow("id")
                    val _cursorIndexOfState = c.getColumnIndexOrThrow("state")
                    val _cursorIndexOfWorkerClassName = c.getColumnIndexOrThrow("worker_class_name")
                    val _cursorIndexOfInputMergerClassName = c.getColumnIndexOrThrow("input_merger_class_name")
                    val _cursorIndexOfInput = c.getColumnIndexOrThrow("input")
                    val _cursorIndexOfOutput = c.getColumnIndexOrThrow("output")
                    val _cursorIndexOfInitialDelay = c.getColumnIndexOrThrow("initial_delay")
                    val _cursorIndexOfIntervalDuration = c.getColumnIndexOrThrow("interval_duration")
                    val _cursorIndexOfFlexDuration = c.getColumnIndexOrThrow("flex_duration")
                    val _cursorIndexOfRunAttemptCount = c.getColumnIndexOrThrow("run_attempt_count")
                    val _cursorIndexOfBackoffPolicy = c.getColumnIndexOrThrow("backoff_policy")
                    val _cursorIndexOfBackoffDelayDuration = c.getColumnIndexOrThrow("backoff_delay_duration")
                    val _cursorIndexOfLastEnqueueTime = c.getColumnIndexOrThrow("last_enqueue_time")
                    val _cursorIndexOfMinimumRetentionDuration = c.getColumnIndexOrThrow("minimum_retention_duration")
                    val _cursorIndexOfScheduleRequestedAt = c.getColumnIndexOrThrow("schedule_requested_at")
                    val _cursorIndexOfRunInForeground = c.getColumnIndexOrThrow("run_in_foreground")
                    val _cursorIndexOfOutOfQuotaPolicy = c.getColumnIndexOrThrow("out_of_quota_policy")
                    val _cursorIndexOfPeriodCount = c.getColumnIndexOrThrow("period_count")
                    val _cursorIndexOfGeneration = c.getColumnIndexOrThrow("generation")
                    val _cursorIndexOfNextScheduleTimeOverride = c.getColumnIndexOrThrow("next_schedule_time_override")
                    val _cursorIndexOfNextScheduleTimeOverrideGeneration = c.getColumnIndexOrThrow("next_schedule_time_override_generation")
                    val _cursorIndexOfStopReason = c.getColumnIndexOrThrow("stop_reason")
                    val _cursorIndexOfTraceTag = c.getColumnIndexOrThrow("trace_tag")
                    val _cursorIndexOfBackoffOnSystemInterruptions = c.getColumnIndexOrThrow("backoff_on_system_interruptions")
                    val _cursorIndexOfRequiredNetworkType = c.getColumnIndexOrThrow("required_network_type")
                    val _cursorIndexOfRequiredNetworkRequest = c.getColumnIndexOrThrow("required_network_request")
                    val _cursorIndexOfRequiresCharging = c.getColumnIndexOrThrow("requires_charging")
                    val _cursorIndexOfRequiresDeviceIdle = c.getColumnIndexOrThrow("requires_device_idle")
                    val _cursorIndexOfRequiresBatteryNotLow = c.getColumnIndexOrThrow("requires_battery_not_low")
                    val _cursorIndexOfRequiresStorageNotLow = c.getColumnIndexOrThrow("requires_storage_not_low")
                    val _cursorIndexOfTriggerContentUpdateDelay = c.getColumnIndexOrThrow("trigger_content_update_delay")
                    val _cursorIndexOfTriggerMaxContentDelay = c.getColumnIndexOrThrow("trigger_max_content_delay")
                    val _cursorIndexOfContentUriTriggers = c.getColumnIndexOrThrow("content_uri_triggers")
                    // Each row gets the same conversions as in kind 28, so any change to the
                    // workspec columns must be made in both loops.
                    while (c.step()) {
                        val _item: WorkSpec
                        val _tmpId: String
                        _tmpId = c.getText(_cursorIndexOfId)
                        val _tmpState: WorkInfoState
                        _tmpState = CollectionUtils.toWorkInfoState(c.getLong(_cursorIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = c.getText(_cursorIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String?
                        _tmpInputMergerClassName = c.getText(_cursorIndexOfInputMergerClassName)
                        val _tmpInput: Data
                        val _tmp: ByteArray
                        _tmp = c.getBlob(_cursorIndexOfInput)
                        _tmpInput = ComposeUiHelpers.deserializeData(_tmp)
                        val _tmpOutput: Data
                        val _tmp_1: ByteArray
                        _tmp_1 = c.getBlob(_cursorIndexOfOutput)
                        _tmpOutput = ComposeUiHelpers.deserializeData(_tmp_1)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = c.getLong(_cursorIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = c.getLong(_cursorIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = c.getLong(_cursorIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = c.getLong(_cursorIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy = CollectionUtils.toBackoffPolicy(c.getLong(_cursorIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = c.getLong(_cursorIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = c.getLong(_cursorIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = c.getLong(_cursorIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = c.getLong(_cursorIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        _tmpRunInForeground = c.getLong(_cursorIndexOfRunInForeground).toInt() != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = CollectionUtils.toOutOfQuotaPolicy(c.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = c.getLong(_cursorIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = c.getLong(_cursorIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = c.getLong(_cursorIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = c.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = c.getLong(_cursorIndexOfStopReason).toInt()
                        val _tmpTraceTag: String?
                        if (c.isNull(_cursorIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = c.getText(_cursorIndexOfTraceTag)
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_2: Int?
                        if (c.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = c.getLong(_cursorIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        // NULL stays null, 0 becomes false and any other value becomes true, just
                        // as in kind 28.
                        _tmpBackoffOnSystemInterruptions = _tmp_2?.let{ it != 0 }
                        val _tmpRequiredNetworkType: NetworkType
                        _tmpRequiredNetworkType = CollectionUtils.toNetworkType(c.getLong(_cursorIndexOfRequiredNetworkType).toInt())
                        val _tmpRequiredNetworkRequest: NetworkRequestCompat?
                        val _tmp_3: ByteArray
                        _tmp_3 = c.getBlob(_cursorIndexOfRequiredNetworkRequest)
                        _tmpRequiredNetworkRequest = CollectionUtils.toNetworkRequest(_tmp_3)
                        val _tmpRequiresCharging: Boolean
                        _tmpRequiresCharging = c.getLong(_cursorIndexOfRequiresCharging).toInt() != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        _tmpRequiresDeviceIdle = c.getLong(_cursorIndexOfRequiresDeviceIdle).toInt() != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        _tmpRequiresBatteryNotLow = c.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt() != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        _tmpRequiresStorageNotLow = c.getLong(_cursorIndexOfRequiresStorageNotLow).toInt() != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = c.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = c.getLong(_cursorIndexOfTriggerMaxContentDelay)
                        val _tmpContentUriTriggers: Set<Uri>
                        val _tmp_4: ByteArray
                        _tmp_4 = c.getBlob(_cursorIndexOfContentUriTriggers)
                        _tmpContentUriTriggers = CollectionUtils.toContentUriTriggers(_tmp_4)
                        // Uses the same positional argument order and the same Constraints
                        // grouping as kind 28.
                        _item = WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers), _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions)
                        // Rows are added in query order. A query with no matching rows returns an
                        // empty list.
                        this.add(_item)
                    }
                }
                }
            }
        }
    }}
