/*
 * Gson DTO holding one point-of-interest category name with its subcategory names, and it is
 * Serializable.
 */
package com.bravara.lib.data.chargingstation.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PointOfInterestCategoryDto(
    @SerializedName("category")
    val category: String,
    @SerializedName("subCategories")
    var subCategories: List<String>
) : Serializable
