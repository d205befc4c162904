/*
 * Immutable snapshot of the filter screen's display state: toggles, section visibility, type and
 * category selections, price and power limits, charge-point minimum, car selection and favorites
 * options.
 */
package app.actions

import app.chargingstations.model.PowerInKw
import model.price.PriceLimitRange

/**
 * Several fields are nullable, so consumers must treat a missing value apart from false or empty.
 */
data class FilterUiState(
    val includeOtherOperators: Boolean,
    val operatorsFilterVisible: Boolean,
    val powerSectionVisibility: Boolean?,
    val showAlwaysOpen: Boolean,
    val showOpenOnly: Boolean,
    val showBarrierFreeOnly: Boolean,
    val showPriceLimitSeekBar: Boolean?,
    val presetFilterSelected: Int,
    val authTypes: List<*>?,
    val plugTypes: List<*>?,
    val poiCategories: Map<*, *>?,
    val poiCategoriesWSubCategories: Map<*, *>,
    val priceLimitRange: PriceLimitRange?,
    val priceLimit: Double?,
    val priceLimitDescriptionText: String?,
    val powerValues: List<PowerInKw>,
    val maxPowerValue: Float,
    val minPowerValue: Float,
    val minimumNumberOfChargePoints: Int,
    val showCarSelectionSection: Boolean,
    val carSelectionState: CarSelectionState,
    val onlyShowFavorites: Boolean,
    val shouldShowFavoritesFilter: Boolean
)
