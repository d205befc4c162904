/*
 * Wraps the voucher code sent for redemption and turns it into a CredentialImpl.
 */
package com.bravara.lib.data.auth.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import voucher2.CredentialImpl

@Keep
data class RedeemVoucherRequestDto(
    @SerializedName("voucherCode")
    val code: String?
) : Serializable {

    /**
     * The code may be null and is passed on as it is.
     */
    fun toDomain(): CredentialImpl =
        CredentialImpl(
            code
        )
}
