/*
 * Request body whose optional profileName is null unless a value is given.
 */
package com.bravara.lib.data.profiles.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileRequestDto(
    @SerializedName("profileName")
    val profileName: String? = null
)
