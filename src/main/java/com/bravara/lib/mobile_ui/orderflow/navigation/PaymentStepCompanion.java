/*
 * Supplies PaymentStep's serializer by returning the shared
 * TariffManagementRouteSerializer.INSTANCE on every call, so no new serializer is built.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation;

import kotlinx.serialization.KSerializer;

public final class PaymentStepCompanion {
    public final KSerializer<PaymentStep> serializer() {
        return TariffManagementRouteSerializer.INSTANCE;
    }
}
