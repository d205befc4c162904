package com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.mapper

import com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.navigation.OrderFlowPaymentMethodSelectionParameters
import com.google.gson.Gson

/**
 * Writes the payment method selection parameters into the JSON string that the route carries, and
 * reads them back.
 */
internal class AvailablePaymentMethodsMapper(val gson: Gson) {

    fun mapToJson(parameters: OrderFlowPaymentMethodSelectionParameters): String =
        gson.toJson(parameters, `AvailablePaymentMethodsMapper$mapToJson$listType$1`().type)

    /** Null for null or empty input; malformed JSON throws. */
    fun mapFromJson(json: String): OrderFlowPaymentMethodSelectionParameters? =
        gson.fromJson(json, `AvailablePaymentMethodsMapper$mapFromJson$listType$1`().type)
}
