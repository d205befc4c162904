/*
 * Pairs each order flow step with the string resource for its top bar title and the route class of
 * its screen. A companion set groups the route classes of the SEPA and credit card entry steps, so
 * callers can test a route class for membership.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import com.bravara.ev.R
import kotlin.reflect.KClass

/**
 * Enum representing the steps of the order flow.
 *
 * @param titleResId String resource ID for the screen title.
 * @param targetClass The route class of the step.
 */
enum class OrderFlowStep(
    val titleResId: Int,
    val targetClass: KClass<*>
) {
    /**
     * targetClass is an untyped KClass<*>, so nothing at compile time checks that it is a route
     * class.
     */
    EnterUserData(
        titleResId = R.string.payment_customer_data_customer_details_title,
        targetClass = OrderFlowNavRoute.OrderFlowEnterUserDataRoute::class
    ),
    EnterAddressData(
        titleResId = R.string.payment_customer_data_billing_address_title,
        targetClass = OrderFlowNavRoute.OrderFlowEnterAddressDataRoute::class
    ),
    PaymentMethodSelection(
        titleResId = R.string.order_flow_payment_method_selection_topbar_title,
        targetClass = OrderFlowNavRoute.OrderFlowPaymentMethodSelectionRoute::class
    ),
    EnterSepaScreen(
        titleResId = R.string.payment_method_selection_sepa_title_bar_title,
        targetClass = OrderFlowNavRoute.OrderFlowEnterSepaRoute::class
    ),
    EnterCreditCardScreen(
        titleResId = R.string.payment_method_selection_credit_card_title_bar_title,
        targetClass = OrderFlowNavRoute.OrderFlowEnterCreditCardRoute::class
    ),
    SummaryScreen(
        titleResId = R.string.order_flow_summary_navigation_bar_title,
        targetClass = OrderFlowNavRoute.OrderFlowSummaryRoute::class
    );

    companion object {
        /**
         * Holds exactly the target classes of EnterSepaScreen and EnterCreditCardScreen; it is
         * listed by hand, so a new payment step does not update it.
         */
        val PaymentMethodOptionRouteClasses: Set<KClass<*>> = setOf(
            OrderFlowNavRoute.OrderFlowEnterSepaRoute::class,
            OrderFlowNavRoute.OrderFlowEnterCreditCardRoute::class
        )
    }
}
