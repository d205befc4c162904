/*
 * Wraps favorite location reference ids read from the locationReferenceIds key, as a serializable
 * non-null list.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class FavoriteLocationReferenceIdsDto(
  @SerializedName("locationReferenceIds") val locationReferenceIds: List<String>
): Serializable
