/*
 * Edition picker state: the list, the chosen edition or null, and sheet and input visibility
 * flags.
 */
package ui.state

data class EditionUiState(
    val editionList: List<*>,
    val selectedEdition: String?,
    val showBottomSheet: Boolean,
    val inputFieldVisibility: Boolean
)
