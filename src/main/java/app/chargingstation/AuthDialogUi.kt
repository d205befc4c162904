/*
 * Holds the title, message and button text for one dialog.
 */
package app.chargingstation

data class AuthDialogUi(
    val dialogTitle: String,
    val dialogMessage: String,
    val dialogButton: String,
)
