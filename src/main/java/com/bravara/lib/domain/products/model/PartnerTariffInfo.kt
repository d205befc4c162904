/*
 * Describes a partner tariff with a key-validation pattern; contractNumber is the only var, so it
 * can change after construction.
 */
package com.bravara.lib.domain.products.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PartnerTariffInfo(
        val information: String?,
        val name: String,
        val partnerKey: String,
        val partnerKeyValidationRegEx: String,
        var contractNumber: String?,
        val imageUrl: String?,
) : Serializable
