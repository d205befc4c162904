package com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.mapper;

import com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.navigation.OrderFlowPaymentMethodSelectionParameters;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for the payment method selection parameters.
 */
public final class AvailablePaymentMethodsMapper$mapFromJson$listType$1
        extends TypeToken<OrderFlowPaymentMethodSelectionParameters> {
}
