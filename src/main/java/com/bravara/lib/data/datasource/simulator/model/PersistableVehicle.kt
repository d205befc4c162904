/*
 * Defines a Realm-stored vehicle record keyed by id, holding catalog details such as manufacturer,
 * model and image links, plus numeric physical and efficiency figures; it has no behavior of its
 * own.
 */
package com.bravara.lib.data.datasource.simulator.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date

/**
 * Every parameter has a default, so Kotlin emits the no-argument constructor Realm needs, and the
 * class is open so Realm can subclass it; createdAt takes the construction time, updatedAt stays
 * null.
 */
open class PersistableVehicle(
    @PrimaryKey
    var id: String = "",

    var createdAt: Date? = Calendar.getInstance().time,

    var updatedAt: Date? = null,

    var refId: String? = null,

    var manufacturer: String? = null,

    var model: String? = null,

    var connectors: String? = null,

    var imageUrl: String? = null,

    var thumbnailUrl: String? = null,

    var imageSource: String? = null,

    var classification: Int = 0,

    var powerInKw: Int = 0,

    var maxSpeedInKmh: Int = 0,

    var maxRangeInKm: Double = 0.0,

    var batteryCapacitiyInKwh: Double = 0.0,

    var frontAreaInSqm: Double = 0.0,

    var dragCoefficient: Double = 0.0,

    var weightInKg: Double = 0.0,

    var rollingFrictionCoefficient: Double = 0.0,

    var powerAuxilariesInKw: Double = 0.0,

    var airDensityKgcm: Double = 0.0,

    var usageInPercent: Double = 0.0,

    var gearEfficiencyInPercent: Double = 0.0,

    var batteryEfficiencyInPercent: Double = 0.0

) : RealmObject()
