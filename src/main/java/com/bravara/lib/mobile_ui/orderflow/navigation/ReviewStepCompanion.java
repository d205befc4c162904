/*
 * Supplies ReviewStep's serializer by returning the shared TariffOverviewRouteSerializer.INSTANCE
 * on every call, so no new serializer is built.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation;

import kotlinx.serialization.KSerializer;

public final class ReviewStepCompanion {
    public final KSerializer<ReviewStep> serializer() {
        return TariffOverviewRouteSerializer.INSTANCE;
    }
}
