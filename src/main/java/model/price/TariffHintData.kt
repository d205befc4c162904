package model.price

/**
 * resultKey is nullable; showNotification and tariffId are always set.
 */
data class TariffHintData(
    val tariffId: Int,
    val resultKey: String?,
    val showNotification: Boolean,
)
