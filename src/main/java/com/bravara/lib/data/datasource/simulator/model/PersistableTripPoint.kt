/*
 * Realm-persisted sample taken along a simulated trip. It holds position, altitude, speed and
 * temperature, and carries a nullable tripId string.
 */
package com.bravara.lib.data.datasource.simulator.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor that Realm
 * requires.
 */
open class PersistableTripPoint(
    @PrimaryKey
    var id: String = "",
    var tripId: String? = null,
    var createdAt: Date = Calendar.getInstance().time,
    var updatedAt: Date? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var altitude: Double = 0.0,
    var speedInKmh: Double = 0.0,
    var isStartingNewSection: Boolean = false,
    var temperatureInCelsius: Int = 0
) : RealmObject()
