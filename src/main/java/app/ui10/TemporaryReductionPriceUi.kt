/*
 * Holds the display texts for a temporarily reduced price, which TariffCardContent shows as a
 * price row.
 */
package app.ui10

import androidx.compose.ui.text.AnnotatedString

data class TemporaryReductionPriceUi(
    val prefix: String,
    val originalPrice: String,
    val discountedPrice: String,
    val unit: String = "ct/kWh",
    val promotionInfo: AnnotatedString,
    val baseFeeText: String,
    val badgePrice: String,
)
