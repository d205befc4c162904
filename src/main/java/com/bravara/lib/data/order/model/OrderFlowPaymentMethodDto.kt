/*
 * Turns a payment method payload read by Gson into the checkout domain object. The two type
 * strings become enum values by matching names without regard to case, and any string that matches
 * no name falls back to UNKNOWN. The card and bank fields are copied unchanged.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import checkout.CardBrand
import checkout.OrderFlowPaymentMethod
import checkout.PaymentMethod
import com.google.gson.annotations.SerializedName

@Keep
data class OrderFlowPaymentMethodDto(
  @SerializedName("paymentMethodType")
  val paymentMethodType: String,
  @SerializedName("creditCardType")
  val creditCardType: String?,
  @SerializedName("creditCardNumber")
  val creditCardNumber: String?,
  @SerializedName("creditCardExpiryDate")
  val creditCardExpiryDate: String?,
  @SerializedName("iban")
  val iban: String?,
  @SerializedName("accountHolder")
  val accountHolder: String?,
) {
  fun toDomain(): OrderFlowPaymentMethod {

    val paymentMethod =
    PaymentMethod.entries.find {
              it.name.equals(
                  paymentMethodType,
                  ignoreCase = true,
              )
          }
        ?: PaymentMethod.UNKNOWN

    // creditCardType is nullable: equals(null) is false for every entry, so a missing card type
    // yields CardBrand.UNKNOWN.
    val creditCardType = CardBrand.entries.find {
        it.name.equals(
            creditCardType,
            ignoreCase = true,
        )
    } ?: CardBrand.UNKNOWN

    return OrderFlowPaymentMethod(
      paymentMethodType =paymentMethod,
      creditCardType =creditCardType,
      creditCardNumber = creditCardNumber,
      creditCardExpiryDate = creditCardExpiryDate,
      iban = iban,
      accountHolder = accountHolder,
    )
  }
}
