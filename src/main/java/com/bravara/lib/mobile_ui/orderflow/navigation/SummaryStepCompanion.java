/*
 * Supplies SummaryStep's serializer by returning the shared TariffDetailsRouteSerializer.INSTANCE
 * on every call, so no new serializer is built.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation;

import kotlinx.serialization.KSerializer;

public final class SummaryStepCompanion {
    public final KSerializer<SummaryStep> serializer() {
        return TariffDetailsRouteSerializer.INSTANCE;
    }
}
