/*
 * Data for one icon button; only checked can change after construction.
 */
package app.ui.composables

data class IconButtonUiModel(
    val identifier: String,
    val icon: Int,
    val name: String,
    var checked: Boolean,
    val automationId: String?
)
