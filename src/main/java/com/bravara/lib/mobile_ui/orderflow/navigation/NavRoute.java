/*
 * Exposes OrderFlowRouteSerializer.INSTANCE as Companion, the same instance NavStepCompanion
 * returns.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation;

import kotlinx.serialization.Serializable;

@Serializable
public interface NavRoute {
    public static final OrderFlowRouteSerializer Companion = OrderFlowRouteSerializer.INSTANCE;
}
