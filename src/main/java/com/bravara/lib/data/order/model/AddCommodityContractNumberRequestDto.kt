/*
 * Request body that carries a single commodity contract number, serialized under
 * commodityContractNumber.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddCommodityContractNumberRequestDto(
    @SerializedName("commodityContractNumber")
    val commodityContractNumber: String
)
