/*
 * Bundles the theme mode flow, the PrineNo use case and the semantic colour provider so they can
 * be passed as one value.
 */
package app.flow4

import app.session2.ThemeProvider
import charging.ChargingDataFlow

data class ColorSkinUseCases(
    val getThemeModeFlowUseCase: ChargingDataFlow,
    val watchCurrentPrineNoUseCase: PrineNoUseCase,
    val semanticColors: ThemeProvider,
)
