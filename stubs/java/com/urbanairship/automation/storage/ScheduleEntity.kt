/* Stand-in for Airship's legacy com.urbanairship.automation.storage.ScheduleEntity (Airship is not served by the registry): a row of the old "schedules" table, of which only the key is used. */
package com.urbanairship.automation.storage

class ScheduleEntity(
    @JvmField var id: Long = 0,
    @JvmField var scheduleId: String? = null,
)
