/*
 * Maps the user's financial JSON, whose accountOverview and financialsCustomerId keys land in
 * differently named properties, to FinancialUserData.
 */
package com.bravara.lib.data.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.charging.model.FinancialUserData

@Keep
data class FinancialUserDataDto(
    @SerializedName("accountOverview") val balanceOverview: BalanceOverviewDto? = null,
    @SerializedName("financialsCustomerId") val billingAccountId: String? = null,
    @SerializedName("evcoId") val evcoId: String? = null
) {
    /**
     * A missing overview stays null rather than becoming an all-zero BalanceOverview; both IDs
     * pass through unchanged.
     */
    fun toDomain() = FinancialUserData(
        balanceOverview?.toDomain(),
        billingAccountId,
        evcoId
    )
}
