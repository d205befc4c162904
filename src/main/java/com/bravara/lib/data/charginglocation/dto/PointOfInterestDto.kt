/*
 * Gson model pairing a point-of-interest category string with an integer amount, and Serializable
 * for Java serialization.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PointOfInterestDto(
  @SerializedName("category")
  val category: String,
  @SerializedName("amount")
  val amount: Int,
) : Serializable
