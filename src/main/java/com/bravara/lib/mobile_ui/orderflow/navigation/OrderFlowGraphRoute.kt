package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.Serializable

/**
 * Route of the order flow's nested graph in the order flow host (ComposeHostFragment): the graph
 * is the host's start destination and holds the OrderFlowNavRoute steps.
 */
@Serializable
object OrderFlowGraphRoute
