/*
 * Request body of personal data for an order. Salutation and phoneNumber may be null, and Gson
 * writes each field under its SerializedName key.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddPersonalDataToOrderRequestDto(
    @SerializedName("salutation")
    val salutation: String?,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("emailAddress")
    val emailAddress: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String?
)
