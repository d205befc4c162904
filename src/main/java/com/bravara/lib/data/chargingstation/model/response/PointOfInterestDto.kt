/*
 * Pairs a point-of-interest name with a nullable distanceInM integer.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class PointOfInterestDto(
    val name: String?,
    val distanceInM: Int?
) : Serializable
