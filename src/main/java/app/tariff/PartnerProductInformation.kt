/*
 * Serializable partner product details; the validation regex, information and userValue may be
 * null.
 */
package app.tariff

import java.io.Serializable

data class PartnerProductInformation(
    val partnerKey: String,
    val partnerKeyValidationRegEx: String?,
    val name: String,
    val information: String?,
    val userValue: String?,
    val imageUrl: String
) : Serializable
