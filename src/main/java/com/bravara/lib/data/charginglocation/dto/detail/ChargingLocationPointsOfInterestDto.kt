/*
 * Holds points of interest grouped by subcategory under the JSON key
 * "pointsOfInterestBySubCategories"; the list is nullable and may be absent.
 */
package com.bravara.lib.data.charginglocation.dto.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingLocationPointsOfInterestDto(
    @SerializedName("pointsOfInterestBySubCategories") val pointsOfInterestBySubCategories: List<PointsOfInterestBySubCategoriesDto>?,
) : Serializable
