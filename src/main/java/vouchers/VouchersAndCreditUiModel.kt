/*
 * Holds texts, an optional valid date and an optional AppUtils image for display.
 */
package vouchers

import app.util2.AppUtils

data class VouchersAndCreditUiModel(
    val headline: String,
    val description: String,
    val validDate: String?,
    val image: AppUtils?,
    val credit: String
)
