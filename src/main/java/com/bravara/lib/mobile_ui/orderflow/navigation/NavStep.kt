package com.bravara.lib.mobile_ui.orderflow.navigation

/** The other name of AdvantageTariffRoute in its callers. */
typealias NavStep = AdvantageTariffRoute
