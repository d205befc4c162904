/*
 * Carries the four legal-document URLs of the order flow from JSON and copies them one-to-one into
 * the domain document set.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import checkout.OrderFlowDocuments
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection using the SerializedName keys, so each key must match the
 * JSON field name exactly.
 */
@Keep
data class DocumentsDto(
    @SerializedName("generalTermsAndConditionsUrl") val generalTermsAndConditionsUrl: String,
    @SerializedName("privacyPolicyUrl") val privacyPolicyUrl: String,
    @SerializedName("revocationPolicyUrl") val revocationPolicyUrl: String,
    @SerializedName("termsOfUseUrl") val termsOfUseUrl: String

) {
    /**
     * All four URLs are passed through unchanged, with no validation.
     */
    fun toDomain(): OrderFlowDocuments {
        return OrderFlowDocuments(
            generalTermsAndConditionsUrl = generalTermsAndConditionsUrl,
            privacyPolicyUrl = privacyPolicyUrl,
            revocationPolicyUrl = revocationPolicyUrl,
            termsOfUseUrl = termsOfUseUrl
        )
    }
}
