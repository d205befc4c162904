package app.startup

import app.payment2.PricePreferences

/**
 * Holds a single PricePreferences, exposed as pricePreferences, and nothing else.
 */
class PricePreferencesHolder(
    val pricePreferences: PricePreferences
)
