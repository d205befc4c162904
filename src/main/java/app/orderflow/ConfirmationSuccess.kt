/*
 * Carries the tariff name of a successful order confirmation.
 */
package app.orderflow

data class ConfirmationSuccess(val tariffName: String)
