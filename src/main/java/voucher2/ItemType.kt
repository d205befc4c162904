package voucher2

/**
 * What a country's post code may hold, which picks the keyboard for its input field.
 */
enum class ItemType {
    DIGITS_ONLY,
    ALPHANUMERIC,
}
