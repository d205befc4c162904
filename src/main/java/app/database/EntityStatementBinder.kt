/*
 * Supplies Room with the SQL and parameter binding for a delete or update, both chosen by kind.
 * For each kind, createQuery and bind must agree: each ? in the query is filled by the bind call
 * with the same index, and the WHERE key is always bound last. Kind 0 deletes search history by
 * shortAddress, kind 1 updates a schedule, kind 2 updates trigger data, and any other kind deletes
 * a legacy schedule by id.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import com.urbanairship.automation.engine.ScheduleEntity
import com.urbanairship.automation.engine.TriggerEntity
import search.SearchHistoryItemEntity
import com.urbanairship.json.JsonTypeConverters

internal class EntityStatementBinder(
    val kind: Int,
) : EntityDeleteOrUpdateAdapter<Any>() {

    // the owning DAO is not needed for binding
    constructor(owner: RoomDatabase, kind: Int) : this(kind)

    /**
     * Parameter indexes start at 1. For kinds 0 to 2, an entity whose real type does not match the
     * kind throws ClassCastException.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val entity = entity as SearchHistoryItemEntity
                statement.bindText(1, entity.shortAddress)
            }
            1 -> {
                val entity = entity as ScheduleEntity
                val scheduleId = entity.scheduleId
                statement.bindText(1, scheduleId)
                val group = entity.group
                // Nullable columns are bound with bindNull, since bindText takes a non-null
                // String.
                if (group == null) statement.bindNull(2)
                else statement.bindText(2, group)
                statement.bindLong(3, entity.executionCount.toLong())
                // jsonValueToString can return null, which is then bound as NULL.
                val mutableListTextOrNull = JsonTypeConverters().jsonValueToString(entity.preparedScheduleInfo)
                if (mutableListTextOrNull == null) statement.bindNull(4)
                else statement.bindText(4, mutableListTextOrNull)
                val mutableListTextOrNull_1 = JsonTypeConverters().jsonValueToString(entity.schedule)
                if (mutableListTextOrNull_1 == null) statement.bindNull(5)
                else statement.bindText(5, mutableListTextOrNull_1)
                statement.bindText(6, entity.scheduleState)
                // The state change date is bound directly as a long, with no conversion.
                statement.bindLong(7, entity.scheduleStateChangeDate)
                val mutableListTextOrNull_2 = JsonTypeConverters().jsonValueToString(entity.triggerInfo)
                if (mutableListTextOrNull_2 == null) statement.bindNull(8)
                else statement.bindText(8, mutableListTextOrNull_2)
                val triggerSessionId = entity.triggerSessionId
                if (triggerSessionId == null) statement.bindNull(9)
                else statement.bindText(9, triggerSessionId)
                val mutableListTextOrNull_3 = JsonTypeConverters().jsonValueToString(entity.associatedData)
                if (mutableListTextOrNull_3 == null) statement.bindNull(10)
                else statement.bindText(10, mutableListTextOrNull_3)
                // The current scheduleId is bound a second time for the WHERE clause, so the row
                // is matched by the same value that is written back to column 1.
                statement.bindText(11, scheduleId)
            }
            2 -> {
                val entity = entity as TriggerEntity
                val id = entity.id
                statement.bindLong(1, id)
                statement.bindText(2, entity.triggerId)
                statement.bindText(3, entity.scheduleId)
                val mutableListTextOrNull = JsonTypeConverters().jsonValueToString(entity.state)
                if (mutableListTextOrNull == null) statement.bindNull(4)
                else statement.bindText(4, mutableListTextOrNull)
                // id is bound twice, once as the new value and once as the WHERE key, to fill the
                // five placeholders of the kind 2 query.
                statement.bindLong(5, id)
            }
            else -> {
                // Every kind other than 0 to 2 casts to the legacy ScheduleEntity. Passing any other entity type
                // throws ClassCastException.
                val entity = entity as com.urbanairship.automation.storage.ScheduleEntity
                val id = entity.id
                statement.bindLong(1, id)
            }
        }
    }

    override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM `search_history` WHERE `shortAddress` = ?"
        // OR ABORT makes a constraint conflict abort this statement instead of replacing or
        // ignoring rows.
        1 -> "UPDATE OR ABORT `schedules` SET `scheduleId` = ?,`group` = ?,`executionCount` = ?,`preparedScheduleInfo` = ?,`schedule` = ?,`scheduleState` = ?,`scheduleStateChangeDate` = ?,`triggerInfo` = ?,`triggerSessionId` = ?,`associatedData` = ? WHERE `scheduleId` = ?"
        // A plain UPDATE falls back to SQLite's default conflict handling, which is ABORT.
        2 -> "UPDATE `automation_trigger_data` SET `id` = ?,`triggerId` = ?,`scheduleId` = ?,`state` = ? WHERE `id` = ?"
        else -> "DELETE FROM `schedules` WHERE `id` = ?"
    }
}
