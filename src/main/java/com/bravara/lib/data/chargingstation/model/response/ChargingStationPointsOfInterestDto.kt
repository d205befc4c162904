/*
 * Holds a Gson-parsed response listing points of interest grouped by subcategory; the list itself
 * may be null.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingStationPointsOfInterestDto(
    @SerializedName("pointsOfInterestBySubCategories")
    val pointsOfInterestBySubCategories: List<PointsOfInterestBySubCategoriesDto>?
) : Serializable
