package com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata

/**
 * Events of the order flow's address step (OrderFlowAddressDataViewModel.eventFlow): where the
 * step goes next. The arguments are the JSON that the next step's route carries.
 */
sealed interface AddressMetaState {
    /** The address was added to the order: on to the payment methods the order allows. */
    data class PaymentMethodSelection(val availablePaymentMethods: String) : AddressMetaState

    /** The street field was tapped: the street selection with the post code's streets. */
    data class StreetSelection(val streetSelectionArgs: String) : AddressMetaState

    /** The credit check refused the order. */
    object BonicheckFailed : AddressMetaState

    /** The credit check refused the order of a corporate customer. */
    object BonicheckFailedCorporate : AddressMetaState
}
