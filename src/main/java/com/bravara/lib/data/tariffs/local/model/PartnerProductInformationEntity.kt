/*
 * Describes a partner product by key, an optional regex for checking that key, a name, optional
 * texts, an optional user value and an image URL.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class PartnerProductInformationEntity(
    val partnerKey: String,
    val partnerKeyValidationRegEx: String?,
    val name: String,
    val information: String?,
    val userValue: String?,
    val imageUrl: String
)
