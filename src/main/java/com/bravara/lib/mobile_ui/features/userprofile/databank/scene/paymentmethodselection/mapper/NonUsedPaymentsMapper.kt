package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.mapper

import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.navigation.PaymentMethodSelectionParameters
import com.google.gson.Gson

/**
 * Writes the payment methods not yet in use into the JSON string that the route carries, and reads
 * them back.
 */
internal class NonUsedPaymentsMapper(val gson: Gson) {

    fun mapToJson(parameters: PaymentMethodSelectionParameters): String =
        gson.toJson(parameters, `NonUsedPaymentsMapper$mapToJson$listType$1`().type)

    /** Null for null or empty input; malformed JSON throws. */
    fun mapFromJson(json: String): PaymentMethodSelectionParameters? =
        gson.fromJson(json, `NonUsedPaymentsMapper$mapFromJson$listType$1`().type)
}
