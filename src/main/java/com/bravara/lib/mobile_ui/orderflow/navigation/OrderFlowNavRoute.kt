/*
 * Defines the order flow's destinations as serializable route values under one sealed interface,
 * so a `when` over them can be exhaustive. Most routes are objects with no arguments. Only two
 * routes carry data, each as a single String field.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed interface OrderFlowNavRoute {

    @Serializable
    object OrderFlowEnterAddressDataRoute : OrderFlowNavRoute

    @Serializable
    data class OrderFlowPaymentMethodSelectionRoute(val availablePaymentMethods: String) :
        OrderFlowNavRoute

    @Serializable
    object OrderFlowEnterUserDataRoute : OrderFlowNavRoute

    @Serializable
    object OrderFlowBonicheckFailedRoute : OrderFlowNavRoute

    @Serializable
    object OrderFlowBonicheckFailedCorporateRoute : OrderFlowNavRoute

    @Serializable
    object OrderFlowEnterSepaRoute : OrderFlowNavRoute

    @Serializable
    object OrderFlowEnterCreditCardRoute : OrderFlowNavRoute

    @Serializable
    object OrderFlowSummaryRoute : OrderFlowNavRoute

    @Serializable
    data class OrderFlowStreetSelectionRoute(val streetSelectionArgs: String) :
        OrderFlowNavRoute {
        companion object {
            /**
             * These key strings are shared through the companion rather than repeated as literals,
             * and the two must stay distinct.
             */
            const val SSH_KEY_STREET_SELECTED_FROM_API = "street_selected_from_api"
            const val SSH_KEY_STREET_MANUALLY_ADDED = "street_manually_added"
        }
    }

}
