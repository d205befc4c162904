/*
 * Holds the single mobilityPlusId string that Gson reads from a JSON response.
 */
package com.bravara.lib.data.identity.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetOrCreateIdentityResponseDto(
    @SerializedName("mobilityPlusId")
    val mobilityPlusId: String
)
