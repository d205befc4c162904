/*
 * Immutable state for a voucher input: loading flag, entered text, optional display transformation
 * and error text.
 */
package app.voucher3

import androidx.compose.ui.text.input.VisualTransformation

data class ZendaVoVoucherUiModel(
    val isLoading: Boolean,
    val inputText: String,
    val inputVisualTransformation: VisualTransformation?,
    val errorText: String?
)
