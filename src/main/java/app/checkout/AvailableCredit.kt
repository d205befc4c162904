/*
 * Holds one euro credit balance, which may be null.
 */
package app.checkout

data class AvailableCredit(val balanceInEuro: Double?)
