/*
 * Packs five unrelated one-argument functions into one class, selected by kind. They return
 * argument unchanged, call a method a set number of times with consecutive indices, always throw
 * an index error, read workspec rows from SQLite into a list of records, or build a
 * FragmentContainerView. Depending on kind, argument serves as the returned value, the start
 * index, the reported index, the SQL limit bound or the view id.
 */
package app.ui

import android.content.Context
import androidx.fragment.app.FragmentContainerView
import java.util.ArrayList

class WorkerLambda(
    val argument: Int,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The state parameter is not stored; this constructor only fixes kind to 1.
     */
    constructor(state: b2.x_2, argument: Int) : this(argument, 1)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // p1 must be an Int or the cast throws; its value is ignored, and argument is returned
            // for any input.
            0 -> {
                (p1 as Int)
                return argument
            }

            1 -> {
                val applier = p1 as d2.n0_2

                val start = q3.p_2.e()
                val readObserver = start?.e()

                q3.p_2.k(
                    start,
                    q3.p_2.h(start),
                    readObserver
                )

                // A count of -1 from applier.a is replaced by 2, and any other value is used as
                // is, so 0 or a negative count runs no iterations. Example: argument 5 with count
                // -1 calls applier.a(5) and then applier.a(6).
                var count = applier.a

                if (count == -1) {
                    count = 2
                }

                for (i in 0 until count) {
                    applier.a(argument + i)
                }

                return Unit
            }

            2 -> {
                (p1 as Int)
                // This throws for every Int input, and the message reports argument rather than
                // p1.
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $argument.")
            }


            3 -> {
                val connection = p1 as b9.a_2
                // The query returns rows with state 0 that are not yet scheduled
                // (schedule_requested_at = -1), oldest last_enqueue_time first. The number
                // returned is capped at the bound value minus the count of already scheduled rows
                // that have no content URI triggers and a state outside 2, 3 and 5, never below 0.
                // Example: bound 20 with 15 such rows gives a limit of 5; with 25 such rows the
                // limit is 0 and the list is empty.
                val s = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))"
                val statement = connection.d0(s)
                try {
                    // argument is bound to the single placeholder at index 1, the ? inside the
                    // LIMIT subquery.
                    statement.b(1, argument.toLong())

                    // Each name is passed to ps.e_2.F once, before the loop, and the results are
                    // reused for every row.
                    val idColumn = ps.e_2.F(statement, "id")
                    val stateColumn = ps.e_2.F(statement, "state")
                    val workerClassNameColumn = ps.e_2.F(statement, "worker_class_name")
                    val inputMergerClassNameColumn = ps.e_2.F(statement, "input_merger_class_name")
                    val inputColumn = ps.e_2.F(statement, "input")
                    val outputColumn = ps.e_2.F(statement, "output")
                    val initialDelayColumn = ps.e_2.F(statement, "initial_delay")
                    val intervalDurationColumn = ps.e_2.F(statement, "interval_duration")
                    val flexDurationColumn = ps.e_2.F(statement, "flex_duration")
                    val runAttemptCountColumn = ps.e_2.F(statement, "run_attempt_count")
                    val backoffPolicyColumn = ps.e_2.F(statement, "backoff_policy")
                    val backoffDelayDurationColumn = ps.e_2.F(statement, "backoff_delay_duration")
                    val lastEnqueueTimeColumn = ps.e_2.F(statement, "last_enqueue_time")
                    val minimumRetentionDurationColumn = ps.e_2.F(statement, "minimum_retention_duration")
                    val scheduleRequestedAtColumn = ps.e_2.F(statement, "schedule_requested_at")
                    val runInForegroundColumn = ps.e_2.F(statement, "run_in_foreground")
                    val outOfQuotaPolicyColumn = ps.e_2.F(statement, "out_of_quota_policy")
                    val periodCountColumn = ps.e_2.F(statement, "period_count")
                    val generationColumn = ps.e_2.F(statement, "generation")
                    val nextScheduleTimeOverrideColumn = ps.e_2.F(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationColumn = ps.e_2.F(statement, "next_schedule_time_override_generation")
                    val stopReasonColumn = ps.e_2.F(statement, "stop_reason")
                    val traceTagColumn = ps.e_2.F(statement, "trace_tag")
                    val backoffOnSystemInterruptionsColumn = ps.e_2.F(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeColumn = ps.e_2.F(statement, "required_network_type")
                    val requiredNetworkRequestColumn = ps.e_2.F(statement, "required_network_request")
                    val requiresChargingColumn = ps.e_2.F(statement, "requires_charging")
                    val requiresDeviceIdleColumn = ps.e_2.F(statement, "requires_device_idle")
                    val requiresBatteryNotLowColumn = ps.e_2.F(statement, "requires_battery_not_low")
                    val requiresStorageNotLowColumn = ps.e_2.F(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayColumn = ps.e_2.F(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayColumn = ps.e_2.F(statement, "trigger_max_content_delay")
                    val contentUriTriggersColumn = ps.e_2.F(statement, "content_uri_triggers")

                    val list = ArrayList<ga.n_2>()

                    // The loop continues while statement.Y() returns true and adds one record per
                    // pass. If Y is false at once, an empty list is returned rather than null.
                    while (statement.Y()) {
                        val id = statement.N(idColumn)

                        val state = d50.n_2.x0(statement.getLong(stateColumn).toInt())

                        val workerClassName = statement.N(workerClassNameColumn)
                        val inputMergerClassName = statement.N(inputMergerClassNameColumn)
                        val inputBlob = statement.getBlob(inputColumn)
                        y9.h_2.b
                        val input = oz.c_2.E(inputBlob)
                        val output = oz.c_2.E(statement.getBlob(outputColumn))

                        val initialDelay = statement.getLong(initialDelayColumn)
                        val intervalDuration = statement.getLong(intervalDurationColumn)
                        val flexDuration = statement.getLong(flexDurationColumn)
                        val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()

                        val backoffPolicy = d50.n_2.u0(statement.getLong(backoffPolicyColumn).toInt())

                        val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                        // Integer columns become Booleans here and in the constraint flags below:
                        // any non-zero value is true.
                        val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0

                        val outOfQuota = d50.n_2.w0(statement.getLong(outOfQuotaPolicyColumn).toInt())

                        val periodCount = statement.getLong(periodCountColumn).toInt()
                        val generation = statement.getLong(generationColumn).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                        val stopReason = statement.getLong(stopReasonColumn).toInt()
                        // trace_tag is read only when it is not NULL, so a NULL column gives a
                        // null tag.
                        val traceTag = if (statement.isNull(traceTagColumn)) null else statement.N(traceTagColumn)

                        // backoff_on_system_interruptions keeps three states: NULL stays null, 0
                        // becomes false and any other value becomes true.
                        val backoffFlag: Int? = if (statement.isNull(backoffOnSystemInterruptionsColumn)) null else statement.getLong(backoffOnSystemInterruptionsColumn)
                            .toInt()
                        val backoffOnSystemInterruptions = if (backoffFlag != null) backoffFlag != 0 else null

                        val networkType = d50.n_2.v0(statement.getLong(requiredNetworkTypeColumn).toInt())

                        // The network request blob, network type, four requirement flags, two
                        // trigger delays and the content URI trigger blob are grouped into one
                        // y9.e_2 before the record is built.
                        val constraints = y9.e_2(
                            d50.n_2.S0(statement.getBlob(requiredNetworkRequestColumn)),
                            networkType,
                            statement.getLong(requiresChargingColumn).toInt() != 0,
                            statement.getLong(requiresDeviceIdleColumn).toInt() != 0,
                            statement.getLong(requiresBatteryNotLowColumn).toInt() != 0,
                            statement.getLong(requiresStorageNotLowColumn).toInt() != 0,
                            statement.getLong(triggerContentUpdateDelayColumn),
                            statement.getLong(triggerMaxContentDelayColumn),
                            d50.n_2.M(statement.getBlob(contentUriTriggersColumn))
                        )

                        list.add(
                            ga.n_2(
                                id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                                intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                                backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuota, periodCount,
                                generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                            )
                        )
                    }

                    // The statement is closed in finally, so it is released both after a normal
                    // return and when a read or conversion throws.
                    return list
                } finally {
                    statement.close()
                }
            }

            else -> {
                // Any kind outside 0 to 3 lands here, and p1 must be a Context.
                val context = p1 as Context
                val fragmentContainerView = FragmentContainerView(context)
                fragmentContainerView.setId(argument)
                return fragmentContainerView
            }

        }
    }
}
