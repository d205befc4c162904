/*
 * Holds the account balance summary parsed from JSON and turns it into a BalanceOverview, passing
 * on only the three amounts and dropping all three date strings.
 */
package com.bravara.lib.data.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.charging.model.BalanceOverview

@Keep
data class BalanceOverviewDto(
    @SerializedName("balanceAmountInEur") val balanceAmountInEur: Double? = null,
    @SerializedName("balanceDate") val balanceDate: String? = null,
    @SerializedName("previousInvoiceAmountInEur") val previousInvoiceAmountInEur: Double? = null,
    @SerializedName("previousInvoiceDate") val previousInvoiceDate: String? = null,
    @SerializedName("turnoverAmountInEur") val turnoverAmountInEur: Double? = null,
    @SerializedName("turnoverSinceDate") val turnoverSinceDate: String? = null
) {
    // Missing amounts are mapped to 0.0
    fun toDomain() = BalanceOverview(
        previousInvoiceAmountInEur ?: 0.0,
        turnoverAmountInEur ?: 0.0,
        balanceAmountInEur ?: 0.0
    )
}
