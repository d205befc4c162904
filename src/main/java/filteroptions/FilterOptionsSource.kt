package filteroptions

import app.startup.PricePreferencesHolder

/**
 * The options the Android Auto filter can offer beyond the filter itself: the price-limit range of
 * the user's active tariff, as ProfileSyncManager.savePriceLimits stores it (in cents per kWh).
 * Missing keys read as 0, so without stored limits min equals max and there is no range.
 */
class FilterOptionsSource(private val pricePreferences: PricePreferencesHolder) {

    val maxPriceLimit: Double
        get() = pricePreferences.pricePreferences.sharedPreferences.getFloat("k_max_price_limit_for_active_tariff", 0.0f).toDouble()

    val minPriceLimit: Double
        get() = pricePreferences.pricePreferences.sharedPreferences.getFloat("k_min_price_limit_for_active_tariff", 0.0f).toDouble()

    val hasPriceLimitRange: Boolean
        get() = maxPriceLimit != minPriceLimit
}
