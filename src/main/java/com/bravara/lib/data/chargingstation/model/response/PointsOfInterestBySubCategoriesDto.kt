/*
 * Groups PointOfInterestDto entries under a category and subcategory; all three values are
 * nullable, so callers must handle missing data.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PointsOfInterestBySubCategoriesDto(
    @SerializedName("category")
    val category: String?,
    @SerializedName("subCategory")
    val subCategory: String?,
    @SerializedName("pointsOfInterest")
    val pointsOfInterest: List<PointOfInterestDto>?
) : Serializable
