package com.bravara.lib.data.legaldocument.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import legal.LegalDocuments

@Keep
internal data class GetDocumentsResponseDto(
    @SerializedName("privacyPolicyUrl")
    val privacyPolicyUrl: String,
    @SerializedName("termsAndConditionsUrl")
    val termsAndConditionsUrl: String,
    @SerializedName("contractRevocationPolicyUrl")
    val contractRevocationPolicyUrl: String,
    @SerializedName("zendaVoRevocationPolicyUrl")
    val zendaVoRevocationPolicyUrl: String,
    @SerializedName("tariffBookingRevocationPolicyUrl")
    val tariffBookingRevocationPolicyUrl: String,
) {
    /**
     * All five properties are non-null Strings, and each passes through unchanged under the same
     * name.
     */
    fun toDomain(): LegalDocuments {
        return LegalDocuments(
            privacyPolicyUrl = this.privacyPolicyUrl,
            termsAndConditionsUrl = this.termsAndConditionsUrl,
            contractRevocationPolicyUrl = this.contractRevocationPolicyUrl,
            zendaVoRevocationPolicyUrl = this.zendaVoRevocationPolicyUrl,
            tariffBookingRevocationPolicyUrl = this.tariffBookingRevocationPolicyUrl
        )
    }
}
