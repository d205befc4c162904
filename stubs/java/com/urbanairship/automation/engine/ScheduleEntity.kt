/* Stand-in for Airship's com.urbanairship.automation.engine.ScheduleEntity (Airship is not served by the registry): a row of Airship's "schedules" table. */
package com.urbanairship.automation.engine

import com.urbanairship.json.JsonValue

class ScheduleEntity(
    var scheduleId: String,
    var group: String?,
    var executionCount: Int,
    var preparedScheduleInfo: JsonValue?,
    var schedule: JsonValue,
    var scheduleState: String,
    var scheduleStateChangeDate: Long,
    var triggerInfo: JsonValue?,
    var triggerSessionId: String?,
    var associatedData: JsonValue?,
)
