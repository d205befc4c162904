/*
 * Model picker state: the list, the chosen model or null, and sheet and input visibility flags.
 */
package ui.state

data class ModelUiState(
    val modelList: List<*>,
    val selectedModel: String?,
    val showBottomSheet: Boolean,
    val inputFieldVisibility: Boolean,
)
