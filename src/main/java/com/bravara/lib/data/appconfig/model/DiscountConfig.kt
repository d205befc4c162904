/*
 * Holds one discount as read from app config, with both dates kept as strings; asDiscount builds
 * the domain Discount and parses both dates through the given DateConverter.
 */
package com.bravara.lib.data.appconfig.model

import androidx.annotation.Keep
import app.config2.Discount
import app.scope.DateConverter
import java.io.Serializable

/**
 * Java serialization needs every non-transient field to be serializable, so rationale's type also
 * implements Serializable.
 */
@Keep
internal data class DiscountConfig(
    val tariffId: Int,
    val endDate: String,
    val originalFeeInCents: Double,
    val startDate: String,
    val rationale: DiscountRationaleConfig
) : Serializable {

    /** Converts to the domain model. */
    fun asDiscount(dateConverter: DateConverter) = Discount(
        tariffId = tariffId,
        endDate = dateConverter.parseIsoDate(endDate),
        originalFeeInCents = originalFeeInCents,
        startDate = dateConverter.parseIsoDate(startDate),
        rationale = rationale.asDiscountRationale()
    )
}
