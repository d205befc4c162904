/*
 * Wraps the config list of discounts and converts each one to a domain Discount with one shared
 * DateConverter.
 */
package com.bravara.lib.data.appconfig.model

import androidx.annotation.Keep
import app.config2.Discount
import app.scope.DateConverter
import java.io.Serializable

@Keep
internal data class DiscountsConfig(
    val discounts: List<DiscountConfig>
) : Serializable {

    fun asDiscounts(dateConverter: DateConverter): List<Discount> {
        // Keeps the list order, and an empty list gives an empty result.
        return discounts.map { it.asDiscount(dateConverter) }
    }
}
