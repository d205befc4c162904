package com.bravara.lib.data.zendavo.model

import androidx.annotation.Keep
import charging.card.ZalriRel
import com.google.gson.annotations.SerializedName

/**
 * Keep stops R8 or ProGuard from removing or renaming this class, which Gson reaches by
 * reflection. The JSON key enduserId differs in case from the property endUserId, so only the
 * SerializedName mapping links them. Date fields such as orderDate and birthday arrive as Long
 * values and are passed on without conversion.
 */
@Keep
data class ZalriRelDto(
    @SerializedName("enduserId") val endUserId: Long? = null,
    @SerializedName("orderDate") val orderDate: Long? = null,
    @SerializedName("orderId") val orderId: Long? = null,
    @SerializedName("cardNo") val cardNo: String? = null,
    @SerializedName("sentDate") val sentDate: Long? = null,
    @SerializedName("cancellationDate") val cancellationDate: Long? = null,
    @SerializedName("salutation") val salutation: String? = null,
    @SerializedName("givenName") val givenName: String? = null,
    @SerializedName("surName") val surName: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("postcode") val postcode: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("houseNumber") val houseNumber: String? = null,
    @SerializedName("birthday") val birthday: Long? = null,
    @SerializedName("company") val company: String? = null,
    @SerializedName("layout") val layout: String? = null,
    @SerializedName("priceInEuro") val priceInEuro: String? = null,
    @SerializedName("orderAddressDto") val orderAddressDto: String? = null,
    @SerializedName("orderSize") val orderSize: Int? = null,
    @SerializedName("addressToSend") val addressToSend: String? = null,
    @SerializedName("zendaVoImageUrl") val zendaVoImageUrl: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("streetAndHouseNo") val streetAndHouseNo: String? = null,
    @SerializedName("postCodeAndCity") val postCodeAndCity: String? = null
) {
    // Arguments are passed by position, so this order must match ZalriRel's constructor.
    // Many neighbouring fields share a type, so a swap would still compile.
    fun toDomain() = ZalriRel(
        endUserId,
        orderDate,
        orderId,
        cardNo,
        sentDate,
        cancellationDate,
        salutation,
        givenName,
        surName,
        street,
        postcode,
        city,
        country,
        houseNumber,
        birthday,
        company,
        layout,
        priceInEuro,
        orderAddressDto,
        orderSize,
        addressToSend,
        zendaVoImageUrl,
        address,
        streetAndHouseNo,
        postCodeAndCity
    )
}
