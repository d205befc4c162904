package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.Serializable

/**
 * Route of the order flow's entry screen inside the order flow graph (DetailsStep); it carries no
 * arguments.
 */
@Serializable
object OrderFlowRoute : NavRoute
