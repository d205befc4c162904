package zalrirel

/**
 * The texts of the charging card order screen: the order button, and the price titles that
 * ZalriRelViewModel fills in once the order data and voucher settings are loaded (null until then).
 */
data class ZalriRelUiState(
    val buttonText: String,
    val contentPriceTitle: String? = null,
    val contentOrderPriceTitle: String? = null,
    val contentOrderPriceDescription: String? = null,
)
