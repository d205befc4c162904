package app.startup

import app.payment2.PaymentMethodOverflowMenu

/**
 * Holds a single PaymentMethodOverflowMenu, exposed as pricePreferences, and nothing else.
 */
class PricePreferencesHolder(
    val pricePreferences: PaymentMethodOverflowMenu
)
