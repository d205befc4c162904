/* Stand-in for Airship's com.urbanairship.automation.engine.TriggerEntity (Airship is not served by the registry): a row of Airship's "automation_trigger_data" table. */
package com.urbanairship.automation.engine

import com.urbanairship.json.JsonValue

class TriggerEntity(
    var id: Long,
    val triggerId: String,
    val scheduleId: String,
    val state: JsonValue?,
)
