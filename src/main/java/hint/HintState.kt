package hint

/**
 * Which entries of the profile menu show, as the profile view model derives them from the user's
 * role, rights and contract state: the vouchers, tariffs, payment-data and dynamic entries.
 */
data class HintState(
    val vouchersVisible: Boolean,
    val tariffsVisible: Boolean,
    val paymentDataVisible: Boolean,
    val dynamicItemVisible: Boolean,
)
