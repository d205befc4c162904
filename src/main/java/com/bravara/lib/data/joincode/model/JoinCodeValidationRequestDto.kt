/*
 * Request body carrying one join code, serialized by Gson under the key "joinCode".
 */
package com.bravara.lib.data.joincode.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class JoinCodeValidationRequestDto(
    @SerializedName("joinCode")
    val joinCode: String
)
