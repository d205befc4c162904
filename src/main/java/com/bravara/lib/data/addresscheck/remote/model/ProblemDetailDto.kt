/*
 * Gson model for an error body from the address-check service, holding its type, title, numeric
 * status, detail text and instance strings.
 */
package com.bravara.lib.data.addresscheck.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProblemDetailDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName(value = "status")
    val status: Int,
    @SerializedName(value = "detail")
    val detail: String,
    @SerializedName(value = "instance")
    val instance: String
)
