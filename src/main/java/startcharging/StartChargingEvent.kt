package startcharging

/**
 * What StartChargingViewModel's status flow carries: the fixed states of StartChargingState and
 * one-off events such as ShowB2CHasOutstandingAmountBottomSheet.
 */
interface StartChargingEvent
