/*
 * Supplies ContractStep's serializer by returning the shared
 * TariffComparisonRouteSerializer.INSTANCE on every call, so no new serializer is built.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation;

import kotlinx.serialization.KSerializer;

public final class ContractStepCompanion {
    public final KSerializer<ContractStep> serializer() {
        return TariffComparisonRouteSerializer.INSTANCE;
    }
}
