package hint

/**
 * Which entries of the profile overview's menu are shown: vouchers, tariffs, payment data and the
 * dynamic (charging cards) item. The profile view model sets it from the profile's role, rights and
 * contract state; the profile layout binding reads it.
 */
data class HintState(
    val vouchersVisible: Boolean,
    val tariffsVisible: Boolean,
    val paymentDataVisible: Boolean,
    val dynamicItemVisible: Boolean,
)
