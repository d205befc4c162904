/*
 * Gives typed methods over work rows in the given database: each method wraps its arguments in a
 * small query object and runs it through RoomHelpers.perform. Reads pass true, false to perform
 * and writes pass false, true. Every result comes back untyped and is cast at the call site.
 */
package app.work

import app.coroutines3.DatabaseProvider
import app.dispatch.PairQuery
import app.query.IdQuery
import app.room.RoomHelpers
import app.ui.compose5.WorkInfoState
import app.util.IndexedFunction

class WorkSpecDao(val database: DatabaseProvider) {

    val lock = IndexedFunction(5)

    /**
     * Returns null when perform yields null; any other result type fails the cast.
     */
    fun getState(id: String): WorkInfoState? {
        val query = IdQuery(id, 19)
        return RoomHelpers.perform(database, true, false, query) as WorkInfoState?
    }

    fun getWorkSpec(id: String): WorkSpec? {
        val query = IdQuery(id, 18)
        return RoomHelpers.perform(database, true, false, query) as WorkSpec?
    }

    fun setRunAttemptCount(attemptCount: Int, id: String) {
        val query = WorkSpecIntUpdate(id, attemptCount, 1)
        RoomHelpers.perform(database, false, true, query)
    }

    fun updateState(state: WorkInfoState, id: String): Int {
        val query = PairQuery(20, state, id)
        val result = RoomHelpers.perform(database, false, true, query)
        // Assumes perform returns a Number, which the write wrappers here treat as the changed-row
        // count.
        return (result as Number).toInt()
    }

    fun updateLastEnqueueTime(leTime: Long, id: String): Int {
        val query = WorkSpecTimeUpdate(0, id, leTime)
        val result = RoomHelpers.perform(database, false, true, query)
        return (result as Number).toInt()
    }

    fun setStopReason(reason: Int, id: String) {
        // The argument order differs from setRunAttemptCount: here the int comes first and there
        // is no trailing selector.
        val query = WorkSpecIntUpdate(reason, id)
        RoomHelpers.perform(database, false, true, query)
    }

    fun setScheduleRequestedAt(scheduleRequestedAt: Long, id: String) {
        val query = WorkSpecTimeUpdate(1, id, scheduleRequestedAt)
        RoomHelpers.perform(database, false, true, query)
    }
}
