package com.bravara.lib.data.invoice.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.invoice2.InvoiceMeta
import java.io.Serializable

@Keep
class BookingDto(
    @SerializedName("amountInEUR")
    val amountInEur: Double?,
    @SerializedName("country")
    val country: String,
    @SerializedName("date")
    val date: Long,
    @SerializedName("description")
    val description: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("vatPercent")
    val vatPercent: Double,
) : Serializable {

    /**
     * Null maps to 0, and the amount is rounded to the nearest cent, so 1.15 euros gives 115 cents
     * even though 1.15 * 100 is 114.99999999999999.
     */
    private val amountInCent: Int
        get() = amountInEur?.let { Math.round(it * 100).toInt() } ?: 0

    /**
     * Arguments are positional and must follow the InvoiceMeta constructor order.
     */
    fun toDomain(): InvoiceMeta = InvoiceMeta(
        country,
        date,
        description,
        type,
        amountInCent
    )

}
