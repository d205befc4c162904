/*
 * Icon and description resource IDs plus an auto-charge flag; the icon ID may be null.
 */
package ui.state

data class ValroLinModel(
    val iconResId: Int?,
    val descriptionResId: Int,
    val isAutoChargeActive: Boolean,
)
