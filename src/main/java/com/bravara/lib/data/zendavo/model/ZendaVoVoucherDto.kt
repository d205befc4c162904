package com.bravara.lib.data.zendavo.model

import androidx.annotation.Keep
import charging.card.ZendaVoVoucher
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ZendaVoVoucherDto(
    @SerializedName("zendaVoVoucherCode") val zendaVoVoucherCode: String,
    @SerializedName("newPriceInCent") val newPriceInCent: Int? = null
) : Serializable {
    /**
     * Both values are passed by position, so their order must match ZendaVoVoucher's
     * constructor.
     */
    fun toDomain() = ZendaVoVoucher(
        zendaVoVoucherCode,
        newPriceInCent
    )
}
