/*
 * Realm-persisted record of one simulated trip, keyed by a string id. It holds timing, distance,
 * consumed energy, pause state and disclaimer acceptance.
 */
package com.bravara.lib.data.datasource.simulator.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date

open class PersistableTrip : RealmObject() {
    @PrimaryKey
    var id: String = ""
    /**
     * Defaults to the moment the object is constructed.
     */
    var createdAt: Date = Calendar.getInstance().time
    var consumedCapacityInKwh: Float = 0f
    var distanceInMeters: Int = 0
    var durationInSeconds: Long = 0
    var finishedAt: Date? = null
    var isDisclaimerAccepted: Boolean = false
    var isPaused: Boolean = false
    var pauseCount: Int = 0
    var startedAt: Date? = null
    var updatedAt: Date? = null
}
