/*
 * Holds IBAN input text, an optional error, and length bounds that default to the full Int range.
 */
package app.checkbox

data class IbanInputFieldUiState(
    val ibanInput: String = "",
    val ibanInputError: String? = null,
    val ibanMinLength: Int = Int.MIN_VALUE,
    val ibanMaxLength: Int = Int.MAX_VALUE
)
