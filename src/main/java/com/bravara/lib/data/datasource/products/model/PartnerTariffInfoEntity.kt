/*
 * Describes a partner tariff: its name, optional information and image URL, and a partner key with
 * the regular expression used to validate it.
 */
package com.bravara.lib.data.datasource.products.model

import androidx.annotation.Keep

/**
 * contractNumber is the only var, so it can be changed after construction.
 */
@Keep
data class PartnerTariffInfoEntity(
        val information: String?,
        val name: String,
        val partnerKey: String,
        val partnerKeyValidationRegEx: String,
        var contractNumber: String?,
        val imageUrl: String?
)
