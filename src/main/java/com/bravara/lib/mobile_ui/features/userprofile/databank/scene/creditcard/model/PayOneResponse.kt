/*
 * Holds the payment provider's answer about a card as Gson reads it. Each field takes the JSON key
 * named in its @SerializedName, and a missing key stays null. @Keep stops code shrinking from
 * removing the class.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.creditcard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayOneResponse(
    @SerializedName(value = "status") val status: Status? = null,
    @SerializedName(value = "pseudocardpan") val pseudoCardPan: String? = null,
    @SerializedName(value = "truncatedcardpan") val truncatedCardPan: String? = null,
    @SerializedName(value = "cardtype") val cardType: String? = null,
    @SerializedName(value = "cardexpiredate") val expireDate: String? = null,
    @SerializedName(value = "errorcode") val errorCode: String? = null,
    @SerializedName(value = "errormessage") val errorMessage: String? = null,
) {
    /**
     * Gson matches the status text to these constants; an unmatched value leaves status null.
     */
    enum class Status {
        VALID,
        INVALID,
        ERROR,
    }
}
