/*
 * An empty TypeToken subclass that captures PaymentMethodSelectionParameters as a Gson Type;
 * subclassing is what keeps the type argument readable at runtime.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.mapper;

import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.navigation.PaymentMethodSelectionParameters;
import com.google.gson.reflect.TypeToken;

public final class NonUsedPaymentsMapper$mapToJson$listType$1 extends TypeToken<PaymentMethodSelectionParameters> {
}
