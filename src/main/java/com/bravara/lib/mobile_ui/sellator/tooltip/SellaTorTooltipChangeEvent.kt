package com.bravara.lib.mobile_ui.sellator.tooltip

import app.torsavik.events.NavigationEvent

/**
 * Posted on the tooltip bus when the map's tutorial sheet is dismissed for good; the tooltip
 * view model then shows its first tooltip.
 */
object SellaTorTooltipChangeEvent : NavigationEvent
