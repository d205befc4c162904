/*
 * Holds the personal-data part of an order-flow payload and builds the domain object from it. Only
 * the salutation is translated; all other fields are copied as they are.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import checkout.OrderFlowPersonalData
import checkout.Salutation
import com.google.gson.annotations.SerializedName

@Keep
data class OrderFlowPersonalDataDto(
  @SerializedName("salutation")
  val salutation: String,
  @SerializedName("firstName")
  val firstName: String,
  @SerializedName("lastName")
  val lastName: String,
  @SerializedName("birthday")
  val birthday: String,
  @SerializedName("emailAddress")
  val emailAddress: String,
  @SerializedName("phoneNumber")
  val phoneNumber: String?,
) {

  /**
   * The match is exact and case-sensitive, so "mr" or any other code maps to null, not to
   * Salutation.UNKNOWN. Only the literal "UNKNOWN" gives UNKNOWN.
   */
  private fun toSalutationDomainModel(value: String): Salutation? = when (value) {
    "MR" -> Salutation.SALUTATION_MR
    "MS" -> Salutation.SALUTATION_MS
    "MX" -> Salutation.SALUTATION_MX
    "UNKNOWN"   -> Salutation.UNKNOWN
    else -> null
  }

  fun toDomain(): OrderFlowPersonalData {
    return OrderFlowPersonalData(
      salutation = toSalutationDomainModel(salutation),
      firstName = firstName,
      lastName = lastName,
      birthday = birthday,
      emailAddress = emailAddress,
      phoneNumber = phoneNumber,
    )
  }

}
