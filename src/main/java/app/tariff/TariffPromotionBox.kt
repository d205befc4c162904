/*
 * Serializable pair of promotion text and its link, carried by Tariff.
 */
package app.tariff

import java.io.Serializable

data class TariffPromotionBox(
    val text: String,
    val link: String
) : Serializable
