/*
 * Holds the account holder input text and an optional error message.
 */
package app.checkbox

data class AccountHolderInputFieldUiState(
    val accountHolderInput: String = "",
    val accountHolderInputError: String? = null
)
