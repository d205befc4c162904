/*
 * Holds a point of interest's name and its distance in metres, both nullable; Gson reads them
 * under keys matching the property names.
 */
package com.bravara.lib.data.charginglocation.dto.detail

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PointOfInterestDto(
    val name: String?,
    val distanceInM: Int?
) : Serializable
