/*
 * Returns OrderFlowRouteSerializer.INSTANCE, the same serializer that NavRoute exposes as
 * Companion.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation;

import kotlinx.serialization.KSerializer;

public final class NavStepCompanion {
    public final KSerializer<NavStep> serializer() {
        return OrderFlowRouteSerializer.INSTANCE;
    }
}
