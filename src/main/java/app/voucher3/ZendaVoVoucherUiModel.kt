package app.voucher3

import app.editing.TextFormatter

/**
 * Equality compares all four fields, and both nullable fields may be absent.
 */
data class ZendaVoVoucherUiModel(
    val isLoading: Boolean,
    val inputText: String,
    val inputVisualTransformation: TextFormatter?,
    val errorText: String?
)
