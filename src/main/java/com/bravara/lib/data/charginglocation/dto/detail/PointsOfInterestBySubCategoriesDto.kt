package com.bravara.lib.data.charginglocation.dto.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data model class that holds the categorized information regarding points of interest
 *
 * @param category          Category under which all points of interest are listed
 * @param subCategory       Sub category under which all points of interest are listed
 * @param pointsOfInterest  List of all the [PointOfInterestDto] under [category] and [subCategory]
 */
@Keep
data class PointsOfInterestBySubCategoriesDto(
    @SerializedName("category")
    val category: String?,
    @SerializedName("subCategory")
    val subCategory: String?,
    @SerializedName("pointsOfInterest")
    val pointsOfInterest: List<PointOfInterestDto>?,
) : Serializable
